package fenbeTra.runcoboO0o0Oo;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int attr01 = 2130903089;
        public static final int attr02 = 2130903757;
        public static final int attr03 = 2130903764;
        public static final int attr04 = 2130903390;
        public static final int attr05 = 2130903880;
        public static final int attr06 = 2130903376;
        public static final int attr07 = 2130903378;
        public static final int attr08 = 2130903377;
        public static final int attr09 = 2130903379;
        public static final int attr10 = 2130903380;
        public static final int attr11 = 2130903383;
        public static final int attr12 = 2130903385;
        public static final int attr13 = 2130903387;
        public static final int attr14 = 2130903386;
        public static final int attr15 = 2130903388;
        public static final int attr16 = 2130903389;
        public static final int attr17 = 2130903391;
        public static final int attr18 = 2130903392;
        public static final int attr19 = 2130903393;
        public static final int attr20 = 2130903449;
        public static final int attr21;
        public static final int attr22 = 2130903660;

        static {
            attr21 = 2130903659;
        }

        private attr() {
        }
    }

    public static final class bool {
        public static final int bool01 = 2131034437;
        public static final int bool02 = 2131034438;
        public static final int bool03 = 2131034465;
        public static final int bool04 = 2131034461;

        private bool() {
        }
    }

    public static final class color {
        public static final int color01 = 2131099839;
        public static final int color02 = 2131099991;
        public static final int color03 = 2131099992;
        public static final int color04;
        public static final int color05 = 2131099993;
        public static final int color06 = 2131099994;
        public static final int color07 = 2131099996;
        public static final int color08 = 2131099998;
        public static final int color09 = 2131099995;
        public static final int color10 = 2131099999;
        public static final int color11 = 2131099840;
        public static final int color12 = 2131099842;
        public static final int color13 = 2131099841;
        public static final int color14 = 2131099843;
        public static final int color15 = 2131099844;
        public static final int color16 = 2131099845;
        public static final int color17;
        public static final int color18;
        public static final int color19;
        public static final int color20;
        public static final int color21;
        public static final int color22 = 2131099985;
        public static final int color23 = 2131099986;
        public static final int color24 = 2131099987;
        public static final int color25 = 2131099988;
        public static final int color26 = 2131099989;
        public static final int color27 = 2131099990;
        public static final int color28 = 2131099997;

        static {
            color04 = 2131099932;
            color17 = 2131099898;
            color18 = 2131099900;
            color19 = 2131099899;
            color20 = 2131099930;
            color21 = 2131099931;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen01 = 2131165870;
        public static final int dimen02 = 2131165871;
        public static final int dimen03 = 2131165873;
        public static final int dimen04 = 2131165872;
        public static final int dimen05 = 2131165874;
        public static final int dimen06 = 2131165875;
        public static final int dimen07 = 2131165876;
        public static final int dimen08 = 2131165877;
        public static final int dimen09 = 2131165879;
        public static final int dimen10 = 2131165878;
        public static final int dimen11 = 2131165880;
        public static final int dimen12 = 2131165881;

        private dimen() {
        }
    }

    public static final class id {
        public static final int ApiCall = 2131230775;
        public static final int ApiEmitter = 2131230776;
        public static final int BaseIndicator = 2131230945;
        public static final int adcScale = 2131230843;
        public static final int ageChar = 2131230791;
        public static final int batteryChar = 2131231661;
        public static final int batteryService = 2131231659;
        public static final int bluetoothGatt = 2131232222;
        public static final int buildCurrentUser = 2131231434;
        public static final int chunkIndex = 2131230788;
        public static final int commandQueue = 2131231834;
        public static final int commandService = 2131231068;
        public static final int commandWriteChar = 2131231207;
        public static final int currentCommandUuid = 2131231840;
        public static final int customConfigSupported = 2131230790;
        public static final int dataQueue = 2131231838;
        public static final int defaultMtuPayload = 2131232040;
        public static final int encryptKey = 2131230778;
        public static final int ffe0Service;
        public static final int ffe1Char = 2131231465;
        public static final int ffe2Char = 2131231472;
        public static final int fotaUrlChunks = 2131230777;
        public static final int gattCallback = 2131232227;
        public static final int heightUnitChar = 2131230798;
        public static final int id01 = 2131232229;
        public static final int id02 = 2131232228;
        public static final int id03 = 2131232237;
        public static final int id04 = 2131232238;
        public static final int id05 = 2131232267;
        public static final int id06 = 2131232260;
        public static final int id07 = 2131232226;
        public static final int id08 = 2131230746;
        public static final int id09 = 2131230765;
        public static final int id10 = 2131230766;
        public static final int id11 = 2131230758;
        public static final int id12 = 2131230767;
        public static final int id13 = 2131230768;
        public static final int id14 = 2131230770;
        public static final int id15 = 2131230772;
        public static final int id16 = 2131230769;
        public static final int id17 = 2131230773;
        public static final int id18 = 2131230774;
        public static final int id19 = 2131230747;
        public static final int id20 = 2131230749;
        public static final int id21 = 2131230748;
        public static final int id22 = 2131230750;
        public static final int id23 = 2131230751;
        public static final int id24 = 2131230752;
        public static final int id25 = 2131230753;
        public static final int id26 = 2131230755;
        public static final int id27 = 2131230754;
        public static final int id28 = 2131230756;
        public static final int id29 = 2131230757;
        public static final int id30 = 2131230759;
        public static final int id31 = 2131230760;
        public static final int id32 = 2131230761;
        public static final int id33 = 2131230762;
        public static final int id34 = 2131230763;
        public static final int id35 = 2131230764;
        public static final int id36 = 2131230771;
        public static final int idChar = 2131232223;
        public static final int idChar2 = 2131232224;
        public static final int idChar3 = 2131232225;
        public static final int mtuPayloadSize = 2131232036;
        public static final int notifyChar2 = 2131231436;
        public static final int pendingOtaData = 2131231841;
        public static final int replyChar = 2131231318;
        public static final int ctrlService = 2131230801;

        static {
            ffe0Service = 2131231560;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int integer01 = 2131296273;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout01 = 2131427493;
        public static final int layout02 = 2131427675;
        public static final int layout03 = 2131427683;
        public static final int layout04 = 2131427676;
        public static final int layout05 = 2131427684;
        public static final int layout06 = 2131427688;
        public static final int layout07 = 2131427689;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu01 = 2131625625;

        private menu() {
        }
    }

    public static final class string {
        public static final int string01 = 2131689800;
        public static final int string02 = 2131689801;
        public static final int string03 = 2131689806;
        public static final int string04 = 2131689803;
        public static final int string05 = 2131689808;
        public static final int string06 = 2131689979;
        public static final int string07 = 2131689980;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] array01 = {16843173, 16843551, 2130903089};
        public static final int index01 = 1;
        public static final int index02 = 6;
        public static final int index03 = 7;
        public static final int index04 = 8;
        public static final int index05 = 9;
        public static final int index06 = 11;
        public static final int index07 = 10;
        public static final int index08 = 0;
        public static final int index09;
        public static final int index10;
        public static final int index11;
        public static final int index12;
        public static final int index13;
        public static final int index14;
        public static final int index15;
        public static final int index16;
        public static final int index17;
        public static final int index18;
        public static final int index19;
        public static final int index20;
        public static final int index21 = 7;
        public static final int index22 = 8;
        public static final int index23 = 0;
        public static final int index24 = 9;
        public static final int index25 = 1;
        public static final int index26 = 3;
        public static final int index27 = 0;
        public static final int index28 = 4;
        public static final int index29 = 5;
        public static final int index30 = 0;
        public static final int index31 = 2;
        public static final int index32 = 1;
        public static final int index33 = 0;
        public static final int index34 = 1;
        public static final int index35 = 2;
        public static final int index36 = 4;
        public static final int index37 = 3;
        public static final int index38 = 5;
        public static final int index39 = 1;
        public static final int index40 = 2;
        public static final int index41 = 3;
        public static final int index42 = 4;
        public static final int index43 = 5;
        public static final int index44 = 6;
        public static final int index45 = 2;
        public static final int[] array02 = {2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390};
        public static final int[] array03 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903383, 2130903391, 2130903392, 2130903393, 2130903880};
        public static final int[] array04 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] array05 = {16843173, 16844052};
        public static final int[] array06 = {16842948, 16842987, 16842993, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903449, 2130903660, 2130903757, 2130903764};

        static {
            index09 = 0;
            index10 = 1;
            index11 = 3;
            index12 = 2;
            index13 = 4;
            index14 = 5;
            index15 = 7;
            index16 = 6;
            index17 = 8;
            index18 = 10;
            index19 = 9;
            index20 = 11;
        }

        private styleable() {
        }
    }
}
