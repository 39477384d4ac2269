/*
 * Declares the home constants class, which defines no members.
 */
package app.client.ui.home.contract;

public class HomeConstants {

}
