/*
 * Holds one nullable AthleteListener in a process-wide singleton; null until assigned.
 */
package app.feature.device.height.measure.view

object AthleteHolder {
    var athleteListener: AthleteListener? = null
}
