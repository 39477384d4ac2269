package app.client.core.common.data.holder

/** Holds the data a sync fetched for the screens that show it. */
class DataHolder
