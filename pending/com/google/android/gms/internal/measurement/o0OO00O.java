/*
 * Declares six message classes and two number-backed enums that nest into one tree. belneLio_2
 * holds one runcoboOruncobo0OOo_2 and one runcoboOruncobo00o_2. runcoboOruncobo0O0o_2 holds a
 * belneLio_2, and fenbeTra_2 holds a list of belneLio_2 plus a runcoboOruncobo00o_2.
 * runcobo0Oruncoboruncoboo_2 holds lists of both of those, so it sits at the top. Each message
 * keeps set-field flags as bits of zzc, and its getters fall back to a default instance when a
 * nested value is null. Each builder first runs an inherited flag step and then calls a private
 * setter on its held instance; each message's runcoboOruncoboOoOO hands out new instances,
 * builders, the default or a lazily created shared parser.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * Only a holder: it has no members of its own, and every nested type is static.
 */
public final class o0OO00O {
    /**
     * Message with a string zze, a list of strings zzg, a boolean zzf and an int zzd read as a
     * match type; bits of zzc record which fields are set.
     */
    public static final class runcoboOruncobo0OOo_2
            extends oO00o0<o0OO00O.runcoboOruncobo0OOo_2, o0OO00O.runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo_2>
            implements oOO0Oruncobo {
        /**
         * Parser created on first request through case 5 of runcoboOruncoboOoOO; volatile, so the
         * unlocked first read there sees a parser that another thread stored.
         */
        private static volatile oOO0OOO<o0OO00O.runcoboOruncobo0OOo_2> zzi;
        /**
         * Default instance, returned by OooO0o0 and case 4 and used by belneLio_2 in place of a
         * null field; declared before the static block, so it is already assigned when that block
         * passes it on.
         */
        private static final o0OO00O.runcoboOruncobo0OOo_2 zzh = new o0OO00O.runcoboOruncobo0OOo_2();
        /**
         * Bit mask of set-field flags: runcoboOOO00 reads bit 1, runcoboOOoo0o bit 2 and
         * runcoboOoOO0o0 bit 4.
         */
        private int zzc;
        /**
         * Raw match-type number, read only through runcoboo00O0oO0, which maps numbers it does not
         * know to UNKNOWN_MATCH_TYPE.
         */
        private int zzd;
        private boolean zzf;
        private String zze = "";
        /**
         * Starts as the list returned by oO00o0.runcoboOOruncoboOO; OooO0O0 returns this field as
         * it stands, and OooO0OO counts it.
         */
        private oO0Oruncoboo<String> zzg = oO00o0.runcoboOOruncoboOO();

        static {
            // Hands the class and its default instance to oO00o0.runcoboOruncobooOoO when the
            // class is initialised.
            oO00o0.runcoboOruncobooOoO(o0OO00O.runcoboOruncobo0OOo_2.class, zzh);
        }

        /**
         * Private, so instances come only from case 1 of runcoboOruncoboOoOO and the static
         * default.
         */
        private runcoboOruncobo0OOo_2() {}

        public static o0OO00O.runcoboOruncobo0OOo_2 OooO0o0() {
            return zzh;
        }

        public final boolean OooO00o() {
            return zzf;
        }

        public final List<String> OooO0O0() {
            return zzg;
        }

        public final int OooO0OO() {
            return zzg.size();
        }

        public final boolean runcoboOOO00() {
            return (zzc & 1) != 0;
        }

        public final boolean runcoboOOoo0o() {
            return (zzc & 2) != 0;
        }

        public final String runcoboOo0OoO0() {
            return zze;
        }

        public final boolean runcoboOoOO0o0() {
            return (zzc & 4) != 0;
        }

        // Dispatches the generated-message operation selected by the method index.
        @Override
        protected final Object runcoboOruncoboOoOO(int i, Object obj, Object obj2) {
            // The argument is 1-based: i picks an entry of oo0o0Oo.runcobo0Oruncoboruncoboo and
            // that entry picks the case. An i of 0, or one beyond the array's length, throws
            // ArrayIndexOutOfBoundsException before the switch runs. An entry outside 1 to 7
            // throws UnsupportedOperationException.
            switch (oo0o0Oo.runcobo0Oruncoboruncoboo[i - 1]) {
                case 1:
                    // Each call returns a new empty instance, separate from zzh.
                    return new o0OO00O.runcoboOruncobo0OOo_2();
                case 2:
                    // New builder, whose constructor passes zzh to the inherited builder
                    // constructor.
                    return new o0OO00O.runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo_2();
                case 3:
                    {
                        // Array passed with zzh to oO00o0.runcoboOruncoboo0; its one non-string
                        // entry is the result of fenbeTra_2.fenbeTra().
                        Object[] objects = {"", "",
                                o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2.fenbeTra(), "", "",
                                ""};
                        return oO00o0.runcoboOruncoboo0(zzh,
                                "",
                                objects);
                    }
                case 4:
                    return zzh;
                case 5:
                    {
                        // Double-checked lazy creation: the unlocked read skips the lock once a
                        // parser exists, and the re-read under the class lock stops two threads
                        // that both saw null from each storing a parser.
                        oOO0OOO parser = o0OO00O.runcoboOruncobo0OOo_2.zzi;
                        if (parser == null) {
                            synchronized (o0OO00O.runcoboOruncobo0OOo_2.class) {
                                parser = o0OO00O.runcoboOruncobo0OOo_2.zzi;
                                if (parser == null) {
                                    // The parser is built around the default instance zzh.
                                    parser = new oO00o0.runcobo0Oruncoboruncoboo_2<>(zzh);
                                    o0OO00O.runcoboOruncobo0OOo_2.zzi = parser;
                                }
                            }
                        }
                        return parser;
                    }
                // Selectors 6 and 7 give fixed results; neither obj nor obj2 is read anywhere in
                // this method.
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Converts zzd to a constant. For example, zzd = 3 gives ENDS_WITH, while zzd = 9 gets
         * null from the lookup and so returns UNKNOWN_MATCH_TYPE, so the method never returns
         * null.
         */
        public final o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2 runcoboo00O0oO0() {
            o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2 matchType = o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2.runcobo0Oruncoboruncoboo(zzd);
            return matchType == null ? o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2.UNKNOWN_MATCH_TYPE : matchType;
        }

        /**
         * Builder for the enclosing message; it declares no setters of its own, so changes go only
         * through what it inherits.
         */
        public static final class runcobo0Oruncoboruncoboo_2
                extends oO00o0.fenbeTra_2<o0OO00O.runcoboOruncobo0OOo_2, o0OO00O.runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo_2>
                implements oOO0Oruncobo {
            private runcobo0Oruncoboruncoboo_2() {
                super(o0OO00O.runcoboOruncobo0OOo_2.zzh);
            }
        }

        /**
         * Match kinds, each carrying its wire number in o00O0o0; zza returns that number, and
         * runcobo0Oruncoboruncoboo maps a number back to its constant.
         */
        public enum fenbeTra_2 implements oOoruncoboo0 {
            UNKNOWN_MATCH_TYPE(0),
            REGEXP(1),
            BEGINS_WITH(2),
            ENDS_WITH(3),
            PARTIAL(4),
            EXACT(5),
            IN_LIST(6);

            private static final oOoruncoboOo<o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2> o00O0o00 = new oruncoboruncobo();
            private final int o00O0o0;

            fenbeTra_2(int value) {
                this.o00O0o0 = value;
            }

            // Returns the constant for a wire number, or null when the number is unknown.
            public static o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2 runcobo0Oruncoboruncoboo(int i) {
                // The numbers run from 0 to 6 in declaration order, so ordinal() and the number
                // agree; any other value, negatives included, yields null.
                switch (i) {
                    case 0:
                        return UNKNOWN_MATCH_TYPE;
                    case 1:
                        return REGEXP;
                    case 2:
                        return BEGINS_WITH;
                    case 3:
                        return ENDS_WITH;
                    case 4:
                        return PARTIAL;
                    case 5:
                        return EXACT;
                    case 6:
                        return IN_LIST;
                    default:
                        return null;
                }
            }

            /**
             * The result goes into the array built in case 3 of the enclosing message's dispatch.
             */
            public static oO0Oruncobo fenbeTra() {
                return oruncobo00O0.runcobo0Oruncoboruncoboo;
            }

            @Override
            public final String toString() {
                // The text holds the class name, the identity hash in hex, the number and the
                // constant name, so it is not the same as name().
                return "" + o0OO00O.runcoboOruncobo0OOo_2.fenbeTra_2.class.getName() + ""
                        + Integer.toHexString(System.identityHashCode(this)) + " number=" + o00O0o0 + " name=" + name()
                        + "";
            }

            @Override
            public final int zza() {
                // This is the same number the lookup switch accepts, so
                // runcobo0Oruncoboruncoboo(c.zza()) returns c for every constant c.
                return o00O0o0;
            }
        }
    }

    /**
     * Message with three strings zzf, zzg and zzh, a boolean zze and an int zzd read as a
     * comparison type; bits of zzc record which fields are set.
     */
    public static final class runcoboOruncobo00o_2
            extends oO00o0<o0OO00O.runcoboOruncobo00o_2, o0OO00O.runcoboOruncobo00o_2.fenbeTra_2>
            implements oOO0Oruncobo {
        /**
         * Lazily set parser, created through case 5 in the same way as in the first message.
         */
        private static volatile oOO0OOO<o0OO00O.runcoboOruncobo00o_2> zzj;
        /**
         * Default instance, returned by OooO0oO and case 4, and by the getters of belneLio_2 and
         * fenbeTra_2 when their field of this type is null.
         */
        private static final o0OO00O.runcoboOruncobo00o_2 zzi = new o0OO00O.runcoboOruncobo00o_2();
        /**
         * Flags: runcoboOOO00 reads bit 1, runcoboOOoo0o bit 2, runcoboOoOO0o0 bit 4, OooO0O0 bit
         * 8 and OooO0o0 bit 0x10.
         */
        private int zzc;
        private int zzd;
        private boolean zze;
        private String zzf = "";
        private String zzg = "";
        private String zzh = "";

        static {
            // Registers the class with its default instance when the class is initialised; zzi is
            // declared above, so it is already set.
            oO00o0.runcoboOruncobooOoO(o0OO00O.runcoboOruncobo00o_2.class, zzi);
        }

        private runcoboOruncobo00o_2() {}

        /**
         * Returns the shared default instance, not a fresh one, so callers must not expect a
         * separate object per call.
         */
        public static o0OO00O.runcoboOruncobo00o_2 OooO0oO() {
            return zzi;
        }

        public final String OooO00o() {
            return zzf;
        }

        public final boolean OooO0O0() {
            return (zzc & 8) != 0;
        }

        public final String OooO0OO() {
            return zzg;
        }

        public final String OooO0o() {
            return zzh;
        }

        public final boolean OooO0o0() {
            return (zzc & 0x10) != 0;
        }

        public final boolean runcoboOOO00() {
            return (zzc & 1) != 0;
        }

        public final boolean runcoboOOoo0o() {
            return (zzc & 2) != 0;
        }

        public final boolean runcoboOo0OoO0() {
            return zze;
        }

        public final boolean runcoboOoOO0o0() {
            return (zzc & 4) != 0;
        }

        @Override
        protected final Object runcoboOruncoboOoOO(int i, Object obj, Object obj2) {
            // Same 1-based lookup as in runcoboOruncobo0OOo_2; this array carries the comparison
            // enum's fenbeTra() result instead of the match enum's.
            switch (oo0o0Oo.runcobo0Oruncoboruncoboo[i - 1]) {
                case 1:
                    return new o0OO00O.runcoboOruncobo00o_2();
                case 2:
                    return new o0OO00O.runcoboOruncobo00o_2.fenbeTra_2();
                case 3:
                    {
                        Object[] objects = {"", "",
                                o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2.fenbeTra(), "",
                                "", "", ""};
                        return oO00o0.runcoboOruncoboo0(zzi,
                                "",
                                objects);
                    }
                case 4:
                    return zzi;
                case 5:
                    {
                        // Same double-checked creation, locking on this class, so parsers of
                        // different messages do not share a lock.
                        oOO0OOO parser = o0OO00O.runcoboOruncobo00o_2.zzj;
                        if (parser == null) {
                            synchronized (o0OO00O.runcoboOruncobo00o_2.class) {
                                parser = o0OO00O.runcoboOruncobo00o_2.zzj;
                                if (parser == null) {
                                    parser = new oO00o0.runcobo0Oruncoboruncoboo_2<>(zzi);
                                    o0OO00O.runcoboOruncobo00o_2.zzj = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * For example, zzd = 4 gives BETWEEN, and zzd = -1 falls back to UNKNOWN_COMPARISON_TYPE,
         * so callers never see null.
         */
        public final o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2 runcoboo00O0oO0() {
            o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2 comparisonType = o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2.runcobo0Oruncoboruncoboo(zzd);
            return comparisonType == null
                    ? o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2.UNKNOWN_COMPARISON_TYPE
                    : comparisonType;
        }

        /**
         * Builder whose constructor seeds the inherited state with zzi.
         */
        public static final class fenbeTra_2
                extends oO00o0.fenbeTra_2<o0OO00O.runcoboOruncobo00o_2, o0OO00O.runcoboOruncobo00o_2.fenbeTra_2>
                implements oOO0Oruncobo {
            private fenbeTra_2() {
                super(o0OO00O.runcoboOruncobo00o_2.zzi);
            }
        }

        /**
         * Comparison kinds numbered 0 to 4 in declaration order, each number kept in o00O0o00.
         */
        public enum runcobo0Oruncoboruncoboo_2 implements oOoruncoboo0 {
            UNKNOWN_COMPARISON_TYPE(0),
            LESS_THAN(1),
            GREATER_THAN(2),
            EQUAL(3),
            BETWEEN(4);

            private static final oOoruncoboOo<o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2> o00O0OoO = new oruncoboOOo();
            private final int o00O0o00;

            runcobo0Oruncoboruncoboo_2(int value) {
                this.o00O0o00 = value;
            }

            // Returns the constant for a wire number, or null when the number is unknown.
            public static o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2 runcobo0Oruncoboruncoboo(int i) {
                // Each failed test moves one level deeper. For example, i = 2 passes the first two
                // tests and returns GREATER_THAN, and an i outside 0 to 4 reaches the innermost
                // return null.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    return null;
                                }
                                return BETWEEN;
                            }
                            return EQUAL;
                        }
                        return GREATER_THAN;
                    }
                    return LESS_THAN;
                }
                return UNKNOWN_COMPARISON_TYPE;
            }

            public static oO0Oruncobo fenbeTra() {
                // Like the match enum's fenbeTra(); in this file it is used only in case 3 of the
                // enclosing dispatch.
                return o0O0O00.runcobo0Oruncoboruncoboo;
            }

            @Override
            public final String toString() {
                return "" + o0OO00O.runcoboOruncobo00o_2.runcobo0Oruncoboruncoboo_2.class.getName() + ""
                        + Integer.toHexString(System.identityHashCode(this)) + " number=" + o00O0o00 + " name=" + name()
                        + "";
            }

            @Override
            public final int zza() {
                // The number that the lookup maps back to this constant.
                return o00O0o00;
            }
        }
    }

    /**
     * Message that joins a runcoboOruncobo0OOo_2 in zzd and a runcoboOruncobo00o_2 in zze with a
     * boolean zzf and a string zzg; its builder can change only zzg.
     */
    public static final class belneLio_2
            extends oO00o0<o0OO00O.belneLio_2, o0OO00O.belneLio_2.runcobo0Oruncoboruncoboo_2>
            implements oOO0Oruncobo {
        /**
         * Parser created on demand in case 5, as in the other messages.
         */
        private static volatile oOO0OOO<o0OO00O.belneLio_2> zzi;
        /**
         * Default instance, returned by OooO0oO and case 4, and by runcoboOruncobo0O0o_2.OooO00o
         * when its nested field is null.
         */
        private static final o0OO00O.belneLio_2 zzh = new o0OO00O.belneLio_2();
        /**
         * Flags: bit 1 is read by runcoboOOoo0o, bit 2 by runcoboOoOO0o0, bit 4 by OooO0O0 and bit
         * 8 by OooO0o0; the zzg setter sets bit 8.
         */
        private int zzc;
        /**
         * May stay null; runcoboOo0OoO0 then returns the default instance of that type.
         */
        private o0OO00O.runcoboOruncobo0OOo_2 zzd;
        private o0OO00O.runcoboOruncobo00o_2 zze;
        private boolean zzf;
        private String zzg = "";

        static {
            oO00o0.runcoboOruncobooOoO(o0OO00O.belneLio_2.class, zzh);
        }

        private belneLio_2() {}

        public static o0OO00O.belneLio_2 OooO0oO() {
            return zzh;
        }

        /**
         * value.getClass() throws NullPointerException for null before the flag or the field
         * changes, so a failed call leaves the message as it was. On success bit 8 is set, making
         * OooO0o0 return true, even for an empty string.
         */
        private final void runcoboo00O0oO0(String value) {
            value.getClass();
            zzc |= 8;
            this.zzg = value;
        }

        /**
         * An unset zze yields runcoboOruncobo00o_2.OooO0oO(), so this getter never returns null.
         */
        public final o0OO00O.runcoboOruncobo00o_2 OooO00o() {
            o0OO00O.runcoboOruncobo00o_2 value = this.zze;
            return value == null ? o0OO00O.runcoboOruncobo00o_2.OooO0oO() : value;
        }

        public final boolean OooO0O0() {
            return (zzc & 4) != 0;
        }

        public final boolean OooO0OO() {
            return zzf;
        }

        public final String OooO0o() {
            return zzg;
        }

        public final boolean OooO0o0() {
            return (zzc & 8) != 0;
        }

        public final boolean runcoboOOoo0o() {
            return (zzc & 1) != 0;
        }

        public final o0OO00O.runcoboOruncobo0OOo_2 runcoboOo0OoO0() {
            o0OO00O.runcoboOruncobo0OOo_2 value = this.zzd;
            return value == null ? o0OO00O.runcoboOruncobo0OOo_2.OooO0o0() : value;
        }

        public final boolean runcoboOoOO0o0() {
            return (zzc & 2) != 0;
        }

        @Override
        protected final Object runcoboOruncoboOoOO(int i, Object obj, Object obj2) {
            switch (oo0o0Oo.runcobo0Oruncoboruncoboo[i - 1]) {
                case 1:
                    return new o0OO00O.belneLio_2();
                case 2:
                    return new o0OO00O.belneLio_2.runcobo0Oruncoboruncoboo_2();
                case 3:
                    {
                        // Five-entry array passed with zzh to oO00o0.runcoboOruncoboo0; unlike the
                        // first two messages, it holds no enum helper.
                        Object[] objects = {"", "", "", "", ""};
                        return oO00o0.runcoboOruncoboo0(zzh,
                                "",
                                objects);
                    }
                case 4:
                    return zzh;
                case 5:
                    {
                        // Same lazy parser creation as in the other messages, locking on
                        // belneLio_2.class.
                        oOO0OOO parser = o0OO00O.belneLio_2.zzi;
                        if (parser == null) {
                            synchronized (o0OO00O.belneLio_2.class) {
                                parser = o0OO00O.belneLio_2.zzi;
                                if (parser == null) {
                                    parser = new oO00o0.runcobo0Oruncoboruncoboo_2<>(zzh);
                                    o0OO00O.belneLio_2.zzi = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class runcobo0Oruncoboruncoboo_2
                extends oO00o0.fenbeTra_2<o0OO00O.belneLio_2, o0OO00O.belneLio_2.runcobo0Oruncoboruncoboo_2>
                implements oOO0Oruncobo {
            private runcobo0Oruncoboruncoboo_2() {
                super(o0OO00O.belneLio_2.zzh);
            }

            /**
             * When the inherited flag o00O0Oo0 is set, runcoboOruncoboooo0 runs and the flag is
             * cleared before the held instance o00O0OOo changes, so later calls skip that step
             * until something sets the flag again. The string is then stored through the private
             * setter, and the builder is returned for chaining.
             */
            public final o0OO00O.belneLio_2.runcobo0Oruncoboruncoboo_2 runcoboO0O0ooO(String s) {
                if (o00O0Oo0) {
                    runcoboOruncoboooo0();
                    o00O0Oo0 = false;
                }
                ((o0OO00O.belneLio_2) o00O0OOo).runcoboo00O0oO0(s);
                return this;
            }
        }
    }

    /**
     * Message with an int zzd, a string zze, a belneLio_2 in zzf and three booleans; its static
     * OooO0oO returns a builder rather than the default instance.
     */
    public static final class runcoboOruncobo0O0o_2
            extends oO00o0<o0OO00O.runcoboOruncobo0O0o_2, o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2>
            implements oOO0Oruncobo {
        /**
         * Parser created on demand in case 5 around the default instance zzj.
         */
        private static volatile oOO0OOO<o0OO00O.runcoboOruncobo0O0o_2> zzk;
        private static final o0OO00O.runcoboOruncobo0O0o_2 zzj = new o0OO00O.runcoboOruncobo0O0o_2();
        /**
         * Flags: bit 1 is read by runcoboOOoo0o, bit 2 is set by the zze setter, and bit 0x20 is
         * read by OooO0o0.
         */
        private int zzc;
        private int zzd;
        private o0OO00O.belneLio_2 zzf;
        private boolean zzg;
        private boolean zzh;
        private boolean zzi;
        private String zze = "";

        static {
            oO00o0.runcoboOruncobooOoO(o0OO00O.runcoboOruncobo0O0o_2.class, zzj);
        }

        private runcoboOruncobo0O0o_2() {}

        /**
         * Gets the builder from the default instance's runcoboO00O00oO and casts it to the nested
         * builder type.
         */
        public static o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2 OooO0oO() {
            return (o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2) zzj.runcoboO00O00oO();
        }

        /**
         * getClass() rejects null before bit 2 or zze change.
         */
        private final void runcoboo00O0oO0(String value) {
            value.getClass();
            zzc |= 2;
            this.zze = value;
        }

        /**
         * Returns belneLio_2's default when zzf is unset, so chained reads such as
         * OooO00o().OooO00o() never meet null.
         */
        public final o0OO00O.belneLio_2 OooO00o() {
            o0OO00O.belneLio_2 value = this.zzf;
            return value == null ? o0OO00O.belneLio_2.OooO0oO() : value;
        }

        public final boolean OooO0O0() {
            return zzg;
        }

        public final boolean OooO0OO() {
            return zzh;
        }

        public final boolean OooO0o() {
            return zzi;
        }

        public final boolean OooO0o0() {
            return (zzc & 0x20) != 0;
        }

        public final boolean runcoboOOoo0o() {
            return (zzc & 1) != 0;
        }

        public final int runcoboOo0OoO0() {
            return zzd;
        }

        public final String runcoboOoOO0o0() {
            return zze;
        }

        @Override
        protected final Object runcoboOruncoboOoOO(int i, Object obj, Object obj2) {
            switch (oo0o0Oo.runcobo0Oruncoboruncoboo[i - 1]) {
                case 1:
                    return new o0OO00O.runcoboOruncobo0O0o_2();
                case 2:
                    return new o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2();
                case 3:
                    {
                        // Seven-entry array passed with zzj to oO00o0.runcoboOruncoboo0.
                        Object[] objects = {"", "", "", "", "", "", ""};
                        return oO00o0.runcoboOruncoboo0(zzj,
                                "",
                                objects);
                    }
                case 4:
                    return zzj;
                case 5:
                    {
                        oOO0OOO parser = o0OO00O.runcoboOruncobo0O0o_2.zzk;
                        if (parser == null) {
                            synchronized (o0OO00O.runcoboOruncobo0O0o_2.class) {
                                parser = o0OO00O.runcoboOruncobo0O0o_2.zzk;
                                if (parser == null) {
                                    parser = new oO00o0.runcobo0Oruncoboruncoboo_2<>(zzj);
                                    o0OO00O.runcoboOruncobo0O0o_2.zzk = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class runcobo0Oruncoboruncoboo_2
                extends oO00o0.fenbeTra_2<o0OO00O.runcoboOruncobo0O0o_2, o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2>
                implements oOO0Oruncobo {
            private runcobo0Oruncoboruncoboo_2() {
                super(o0OO00O.runcoboOruncobo0O0o_2.zzj);
            }

            /**
             * Same flag step as in belneLio_2's builder; then the string goes to zze with bit 2
             * set. A null s throws in the private setter, after the flag step has already run.
             */
            public final o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2 runcoboO0O0ooO(String s) {
                if (o00O0Oo0) {
                    runcoboOruncoboooo0();
                    o00O0Oo0 = false;
                }
                ((o0OO00O.runcoboOruncobo0O0o_2) o00O0OOo).runcoboo00O0oO0(s);
                return this;
            }
        }
    }

    /**
     * Message with an int zzd, a string zze, a list of belneLio_2 in zzf, a runcoboOruncobo00o_2
     * in zzh and four booleans; its builder can replace list entries and set zze.
     */
    public static final class fenbeTra_2
            extends oO00o0<o0OO00O.fenbeTra_2, o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2>
            implements oOO0Oruncobo {
        /**
         * Parser created on demand in case 5 around zzl.
         */
        private static volatile oOO0OOO<o0OO00O.fenbeTra_2> zzm;
        private static final o0OO00O.fenbeTra_2 zzl = new o0OO00O.fenbeTra_2();
        /**
         * Flags: bit 1 is read by OooO00o, bit 2 is set together with zze, bit 8 is read by
         * OooO0oO and bit 0x40 by OooOO0O.
         */
        private int zzc;
        private int zzd;
        private boolean zzg;
        private o0OO00O.runcoboOruncobo00o_2 zzh;
        private boolean zzi;
        private boolean zzj;
        private boolean zzk;
        private String zze = "";
        /**
         * Starts as oO00o0.runcoboOOruncoboOO(); the list setter swaps it for the result of
         * oO00o0.runcoboO00oOoOo when zza() is false.
         */
        private oO0Oruncoboo<o0OO00O.belneLio_2> zzf = oO00o0.runcoboOOruncoboOO();

        static {
            oO00o0.runcoboOruncobooOoO(o0OO00O.fenbeTra_2.class, zzl);
        }

        private fenbeTra_2() {}

        public static o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2 OooOOO0() {
            return (o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2) zzl.runcoboO00O00oO();
        }

        /**
         * getClass() throws on null, so zze and bit 2 stay unchanged in that case.
         */
        private final void runcoboOoOO0o0(String value) {
            value.getClass();
            zzc |= 2;
            this.zze = value;
        }

        // Copies the list before writing when the current one is not modifiable.
        private final void runcoboo00O0oO0(int i, o0OO00O.belneLio_2 element) {
            // The null check runs before the list is touched, so a null element leaves zzf as it
            // was.
            element.getClass();
            oO0Oruncoboo<o0OO00O.belneLio_2> list = this.zzf;
            if (!list.zza()) {
                this.zzf = oO00o0.runcoboO00oOoOo(list);
            }
            // set replaces an entry and never grows the list, so i must be between 0 and size - 1.
            // For example, with three entries i = 3 fails, after zzf may already have been
            // swapped.
            this.zzf.set(i, element);
        }

        public final boolean OooO() {
            return zzi;
        }

        public final boolean OooO00o() {
            return (zzc & 1) != 0;
        }

        public final int OooO0O0() {
            return zzd;
        }

        public final String OooO0OO() {
            return zze;
        }

        public final int OooO0o() {
            return zzf.size();
        }

        public final List<o0OO00O.belneLio_2> OooO0o0() {
            return zzf;
        }

        public final boolean OooO0oO() {
            return (zzc & 8) != 0;
        }

        /**
         * An unset zzh yields runcoboOruncobo00o_2's default, never null.
         */
        public final o0OO00O.runcoboOruncobo00o_2 OooO0oo() {
            o0OO00O.runcoboOruncobo00o_2 value = this.zzh;
            return value == null ? o0OO00O.runcoboOruncobo00o_2.OooO0oO() : value;
        }

        public final boolean OooOO0() {
            return zzj;
        }

        public final boolean OooOO0O() {
            return (zzc & 0x40) != 0;
        }

        public final boolean OooOO0o() {
            return zzk;
        }

        /**
         * Indexes zzf directly, with no bounds guard of its own.
         */
        public final o0OO00O.belneLio_2 runcoboOOO00(int i) {
            return zzf.get(i);
        }

        @Override
        protected final Object runcoboOruncoboOoOO(int i, Object obj, Object obj2) {
            switch (oo0o0Oo.runcobo0Oruncoboruncoboo[i - 1]) {
                case 1:
                    return new o0OO00O.fenbeTra_2();
                case 2:
                    return new o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2();
                case 3:
                    {
                        // Among its entries, the array names belneLio_2.class, the element type of
                        // the zzf list.
                        Object[] objects = {"", "", "", "", o0OO00O.belneLio_2.class, "", "",
                                "", "", ""};
                        return oO00o0.runcoboOruncoboo0(zzl,
                                "",
                                objects);
                    }
                case 4:
                    return zzl;
                case 5:
                    {
                        oOO0OOO parser = o0OO00O.fenbeTra_2.zzm;
                        if (parser == null) {
                            synchronized (o0OO00O.fenbeTra_2.class) {
                                parser = o0OO00O.fenbeTra_2.zzm;
                                if (parser == null) {
                                    parser = new oO00o0.runcobo0Oruncoboruncoboo_2<>(zzl);
                                    o0OO00O.fenbeTra_2.zzm = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class runcobo0Oruncoboruncoboo_2
                extends oO00o0.fenbeTra_2<o0OO00O.fenbeTra_2, o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2>
                implements oOO0Oruncobo {
            private runcobo0Oruncoboruncoboo_2() {
                super(o0OO00O.fenbeTra_2.zzl);
            }

            /**
             * After the shared flag step, replaces entry i of zzf in the held instance; element is
             * stored as given.
             */
            public final o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2 runcoboO0O0ooO(int i,
                    o0OO00O.belneLio_2 element) {
                if (o00O0Oo0) {
                    runcoboOruncoboooo0();
                    o00O0Oo0 = false;
                }
                ((o0OO00O.fenbeTra_2) o00O0OOo).runcoboo00O0oO0(i, element);
                return this;
            }

            /**
             * Same flag step, then stores s in zze through the private setter, which also sets bit
             * 2.
             */
            public final o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2 runcoboO0o0Oo(String s) {
                if (o00O0Oo0) {
                    runcoboOruncoboooo0();
                    o00O0Oo0 = false;
                }
                ((o0OO00O.fenbeTra_2) o00O0OOo).runcoboOoOO0o0(s);
                return this;
            }

            /**
             * Reads go straight to the held instance o00O0OOo without the flag step, so they see
             * whatever it holds at that moment.
             */
            public final int runcoboOOoo0o() {
                return ((o0OO00O.fenbeTra_2) o00O0OOo).OooO0o();
            }

            public final o0OO00O.belneLio_2 runcoboOOruncoboOO(int i) {
                return ((o0OO00O.fenbeTra_2) o00O0OOo).runcoboOOO00(i);
            }

            public final String runcoboo00O0oO0() {
                return ((o0OO00O.fenbeTra_2) o00O0OOo).OooO0OO();
            }
        }
    }

    /**
     * Top message: a list zze of runcoboOruncobo0O0o_2, a list zzf of fenbeTra_2, an int zzd and
     * two booleans; its builder replaces list entries with values taken from other builders.
     */
    public static final class runcobo0Oruncoboruncoboo_2
            extends oO00o0<o0OO00O.runcobo0Oruncoboruncoboo_2, o0OO00O.runcobo0Oruncoboruncoboo_2.runcobo0Oruncoboruncoboo_3>
            implements oOO0Oruncobo {
        /**
         * Parser created on demand in case 5 around zzi.
         */
        private static volatile oOO0OOO<o0OO00O.runcobo0Oruncoboruncoboo_2> zzj;
        private static final o0OO00O.runcobo0Oruncoboruncoboo_2 zzi = new o0OO00O.runcobo0Oruncoboruncoboo_2();
        /**
         * Only bit 1 is read here, by OooO00o.
         */
        private int zzc;
        private int zzd;
        private boolean zzg;
        private boolean zzh;
        private oO0Oruncoboo<o0OO00O.runcoboOruncobo0O0o_2> zze = oO00o0.runcoboOOruncoboOO();
        private oO0Oruncoboo<o0OO00O.fenbeTra_2> zzf = oO00o0.runcoboOOruncoboOO();

        static {
            oO00o0.runcoboOruncobooOoO(o0OO00O.runcobo0Oruncoboruncoboo_2.class, zzi);
        }

        private runcobo0Oruncoboruncoboo_2() {}

        /**
         * Same null check and list swap as fenbeTra_2's list setter, applied to zze; i must name
         * an existing position.
         */
        private final void runcoboOOoo0o(int i, o0OO00O.runcoboOruncobo0O0o_2 element) {
            element.getClass();
            oO0Oruncoboo<o0OO00O.runcoboOruncobo0O0o_2> list = this.zze;
            if (!list.zza()) {
                this.zze = oO00o0.runcoboO00oOoOo(list);
            }
            this.zze.set(i, element);
        }

        /**
         * Counterpart for zzf, which holds fenbeTra_2 entries; the same index rule applies.
         */
        private final void runcoboo00O0oO0(int i, o0OO00O.fenbeTra_2 element) {
            element.getClass();
            oO0Oruncoboo<o0OO00O.fenbeTra_2> list = this.zzf;
            if (!list.zza()) {
                this.zzf = oO00o0.runcoboO00oOoOo(list);
            }
            this.zzf.set(i, element);
        }

        public final boolean OooO00o() {
            return (zzc & 1) != 0;
        }

        public final int OooO0O0() {
            return zzd;
        }

        /**
         * OooO0OO indexes zzf while runcoboOOO00 indexes zze, and OooO0o counts zze while OooO0oo
         * counts zzf; pairing them wrongly reads the other list.
         */
        public final o0OO00O.fenbeTra_2 OooO0OO(int i) {
            return zzf.get(i);
        }

        public final int OooO0o() {
            return zze.size();
        }

        public final List<o0OO00O.runcoboOruncobo0O0o_2> OooO0o0() {
            return zze;
        }

        public final List<o0OO00O.fenbeTra_2> OooO0oO() {
            return zzf;
        }

        public final int OooO0oo() {
            return zzf.size();
        }

        public final o0OO00O.runcoboOruncobo0O0o_2 runcoboOOO00(int i) {
            return zze.get(i);
        }

        @Override
        protected final Object runcoboOruncoboOoOO(int i, Object obj, Object obj2) {
            switch (oo0o0Oo.runcobo0Oruncoboruncoboo[i - 1]) {
                case 1:
                    return new o0OO00O.runcobo0Oruncoboruncoboo_2();
                case 2:
                    return new runcobo0Oruncoboruncoboo_3();
                case 3:
                    {
                        // The array names both element classes, runcoboOruncobo0O0o_2 and
                        // fenbeTra_2, which are the types held by zze and zzf.
                        Object[] objects = {"", "", "", o0OO00O.runcoboOruncobo0O0o_2.class, "",
                                o0OO00O.fenbeTra_2.class, "", ""};
                        return oO00o0.runcoboOruncoboo0(zzi,
                                "",
                                objects);
                    }
                case 4:
                    return zzi;
                case 5:
                    {
                        oOO0OOO parser = o0OO00O.runcobo0Oruncoboruncoboo_2.zzj;
                        if (parser == null) {
                            synchronized (o0OO00O.runcobo0Oruncoboruncoboo_2.class) {
                                parser = o0OO00O.runcobo0Oruncoboruncoboo_2.zzj;
                                if (parser == null) {
                                    parser = new oO00o0.runcobo0Oruncoboruncoboo_2<>(zzi);
                                    o0OO00O.runcobo0Oruncoboruncoboo_2.zzj = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class runcobo0Oruncoboruncoboo_3
                extends oO00o0.fenbeTra_2<o0OO00O.runcobo0Oruncoboruncoboo_2, runcobo0Oruncoboruncoboo_3>
                implements oOO0Oruncobo {
            private runcobo0Oruncoboruncoboo_3() {
                super(o0OO00O.runcobo0Oruncoboruncoboo_2.zzi);
            }

            /**
             * Counts zze of the held instance, which is the list that runcoboOOruncoboOO writes.
             */
            public final int runcoboO0O0ooO() {
                return ((o0OO00O.runcobo0Oruncoboruncoboo_2) o00O0OOo).OooO0o();
            }

            /**
             * After this builder's flag step, calls the given fenbeTra_2 builder's OooO0Oo, casts
             * the result through oO00o0 to fenbeTra_2 and stores it at position i of zzf; a null
             * builder throws NullPointerException after the flag step has run.
             */
            public final runcobo0Oruncoboruncoboo_3 runcoboO0o0Oo(int i,
                    o0OO00O.fenbeTra_2.runcobo0Oruncoboruncoboo_2 builder) {
                if (o00O0Oo0) {
                    runcoboOruncoboooo0();
                    o00O0Oo0 = false;
                }
                ((o0OO00O.runcobo0Oruncoboruncoboo_2) o00O0OOo)
                        .runcoboo00O0oO0(i, (o0OO00O.fenbeTra_2) (oO00o0) builder.OooO0Oo());
                return this;
            }

            /**
             * Counts zzf, the list that runcoboO0o0Oo writes.
             */
            public final int runcoboOOoo0o() {
                return ((o0OO00O.runcobo0Oruncoboruncoboo_2) o00O0OOo).OooO0oo();
            }

            /**
             * Same pattern for zze: the runcoboOruncobo0O0o_2 builder's OooO0Oo result is cast and
             * stored at i, so i must already be a valid position.
             */
            public final runcobo0Oruncoboruncoboo_3 runcoboOOruncoboOO(int i,
                    o0OO00O.runcoboOruncobo0O0o_2.runcobo0Oruncoboruncoboo_2 builder) {
                if (o00O0Oo0) {
                    runcoboOruncoboooo0();
                    o00O0Oo0 = false;
                }
                ((o0OO00O.runcobo0Oruncoboruncoboo_2) o00O0OOo)
                        .runcoboOOoo0o(i, (o0OO00O.runcoboOruncobo0O0o_2) (oO00o0) builder.OooO0Oo());
                return this;
            }

            /**
             * Reads entry i of zzf from the held instance, while runcoboo00O0oO0 reads entry i of
             * zze.
             */
            public final o0OO00O.fenbeTra_2 runcoboOo0OoO0(int i) {
                return ((o0OO00O.runcobo0Oruncoboruncoboo_2) o00O0OOo).OooO0OO(i);
            }

            public final o0OO00O.runcoboOruncobo0O0o_2 runcoboo00O0oO0(int i) {
                return ((o0OO00O.runcobo0Oruncoboruncoboo_2) o00O0OOo).runcoboOOO00(i);
            }
        }
    }
}
