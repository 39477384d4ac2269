package app.core.base.data.model.resistance;

/** The resistances the adjuster keeps between measures; it holds none of its own yet. */
public class ResistanceRecord {
}
