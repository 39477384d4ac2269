package app.client.core.ui.account.presenter

/** A row of the list a ListView screen is handed. */
class ListItem
