package app.common.core.indicator.model

/**
 * One indicator's data of the history, as IndicateDataFactory makes it. No caller reads a member of it,
 * so it carries none.
 */
class IndicateData
