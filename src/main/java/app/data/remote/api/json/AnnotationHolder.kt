/*
 * Declares an empty singleton object with no members or state.
 */
package app.data.remote.api.json

object AnnotationHolder
