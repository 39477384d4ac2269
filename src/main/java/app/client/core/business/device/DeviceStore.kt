package app.client.core.business.device

/** Holds the devices a sync fetched for the screens that show them. */
class DeviceStore
