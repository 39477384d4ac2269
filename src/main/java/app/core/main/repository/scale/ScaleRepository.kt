package app.core.main.repository.scale

/** The bound scales: the device repository under the name the scan's providers use. */
typealias ScaleRepository = app.health.core.domain.data.repository.DeviceRepository
