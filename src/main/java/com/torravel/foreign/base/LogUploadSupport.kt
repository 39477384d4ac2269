/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.torravel.foreign.base

class LogUploadSupport
