package app.client.core.common.data.holder

/** Holds the advert banners a sync fetched for the screens that show them. */
class AdvertBannerHolder
