/*
 * Declares an empty marker interface with no members to implement.
 */
package app.feature.device.height.measure.view

interface MeasureContract
