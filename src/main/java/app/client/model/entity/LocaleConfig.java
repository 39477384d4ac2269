package app.client.model.entity;

/**
 * The backend's configuration for a locale, as LocaleRepository reads it from the JSON reply.
 * Nothing reads a member of it yet.
 */
public class LocaleConfig {
}
