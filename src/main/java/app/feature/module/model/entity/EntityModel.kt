package app.feature.module.model.entity

/** The model of a screen's entity. */
class EntityModel
