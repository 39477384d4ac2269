package fenbeTra.runcoboOruncoboOoOO;

public final class R {
    private R() {}

    public static final class attr {
        public static final int attr01=0x7f030233;
        public static final int attr02=0x7f030289;
        public static final int attr03=0x7f03028a;
        public static final int attr04=0x7f0302da;
        public static final int attr05=0x7f03034a;
        public static final int attr06=0x7f030348;
        public static final int attr07=0x7f03002f;
        public static final int attr08=0x7f0301a0;
        public static final int attr09=0x7f0301a1;
        public static final int attr10=0x7f03015f;
        public static final int attr11=0x7f0301a2;
        public static final int attr12=0x7f0301cc;
        public static final int attr13=0x7f0301d7;
        public static final int attr14=0x7f0301e2;
        public static final int attr15=0x7f0301d5;
        public static final int attr16=0x7f0301e3;
        public static final int attr17=0x7f0301e4;
        public static final int attr18=0x7f030031;
        public static final int attr19=0x7f0300ee;
        public static final int attr20=0x7f0300ed;
        public static final int attr21=0x7f03010f;
        public static final int attr22=0x7f030157;
        public static final int attr23=0x7f030159;
        public static final int attr24=0x7f03015a;
        public static final int attr25=0x7f03015c;
        public static final int attr26=0x7f03015b;
        public static final int attr27=0x7f03015d;
        public static final int attr28=0x7f03015e;
        public static final int attr29=0x7f030160;
        public static final int attr30=0x7f030161;
        public static final int attr31=0x7f030195;
        public static final int attr32=0x7f03019a;
        public static final int attr33=0x7f03019b;
        public static final int attr34=0x7f03019d;
        public static final int attr35=0x7f0301d8;
        private attr() {}
    }
    public static final class color {
        public static final int color01=0x7f050145;
        public static final int color02=0x7f050146;
        public static final int color03=0x7f050161;
        public static final int color04=0x7f05015d;
        private color() {}
    }
    public static final class string {
        public static final int string01=0x7f0600bf;
        public static final int string02=0x7f06015c;
        public static final int string03=0x7f06015d;
        public static final int string04=0x7f060155;
        public static final int string05=0x7f06015e;
        public static final int string06=0x7f06015f;
        public static final int string07=0x7f0600c0;
        public static final int string08=0x7f0600c2;
        public static final int string09=0x7f0600c1;
        public static final int string10=0x7f0600c3;
        public static final int string11=0x7f0600c4;
        public static final int string12=0x7f0600c5;
        public static final int string13;
        public static final int string14=0x7f060152;
        public static final int string15=0x7f060151;
        public static final int string16=0x7f060153;
        public static final int string17=0x7f060154;
        public static final int string18=0x7f060156;
        public static final int string19=0x7f060157;
        public static final int string20=0x7f060158;
        public static final int string21=0x7f060159;
        public static final int string22=0x7f06015a;
        public static final int string23=0x7f06015b;
        static {
            string13=0x7f0600c7;
        }
        private string() {}
    }
    public static final class dimen {
        public static final int dimen01=0x7f0702ae;
        public static final int dimen02=0x7f0702af;
        public static final int dimen03=0x7f0702b1;
        public static final int dimen04=0x7f0702b0;
        public static final int dimen05=0x7f0702b2;
        public static final int dimen06=0x7f0702b3;
        public static final int dimen07=0x7f0702b4;
        public static final int dimen08=0x7f0702b5;
        public static final int dimen09=0x7f0702b7;
        public static final int dimen10=0x7f0702b6;
        public static final int dimen11=0x7f0702b8;
        public static final int dimen12=0x7f0702b9;
        private dimen() {}
    }
    public static final class id {
        public static final int id01=0x7f08062d;
        public static final int id02=0x7f0805aa;
        public static final int id03=0x7f0805e3;
        public static final int id04=0x7f0805e4;
        public static final int id05=0x7f0805e5;
        public static final int id06=0x7f0805ee;
        public static final int id07=0x7f0805ed;
        public static final int id08=0x7f080604;
        public static final int id09=0x7f08060b;
        public static final int id10=0x7f0806b0;
        public static final int id11=0x7f080044;
        public static final int id12=0x7f0803ab;
        public static final int id13=0x7f0803ad;
        public static final int id14=0x7f080256;
        public static final int id15=0x7f080458;
        public static final int id16=0x7f08045a;
        public static final int id17=0x7f080460;
        public static final int id18=0x7f08051b;
        public static final int id19=0x7f08045e;
        public static final int id20=0x7f080524;
        public static final int id21=0x7f080528;
        public static final int id22=0x7f080046;
        public static final int id23=0x7f08004e;
        public static final int id24=0x7f080047;
        public static final int id25=0x7f080051;
        public static final int id26=0x7f08006c;
        public static final int id27=0x7f08006d;
        public static final int id28=0x7f08007b;
        public static final int id29=0x7f0800ee;
        public static final int id30=0x7f0800e1;
        public static final int id31=0x7f08015c;
        public static final int id32=0x7f080203;
        public static final int id33=0x7f0802c8;
        public static final int id34=0x7f0802ca;
        public static final int id35=0x7f0802cc;
        public static final int id36=0x7f0802e9;
        public static final int id37=0x7f0802f0;
        public static final int id38=0x7f080399;
        public static final int id39=0x7f080461;
        private id() {}
    }
    public static final class layout {
        public static final int layout01=0x7f090011;
        private layout() {}
    }
    public static final class integer {
        public static final int integer01=0x7f0b015b;
        public static final int integer02=0x7f0b015c;
        public static final int integer03=0x7f0b0164;
        public static final int integer04=0x7f0b0163;
        public static final int integer05=0x7f0b0168;
        public static final int integer06=0x7f0b0169;
        private integer() {}
    }
    public static final class xml {
        public static final int xml01=0x7f0e0699;
        private xml() {}
    }
    public static final class style {
        public static final int style01=0x7f0f0148;
        public static final int style02=0x7f0f0149;
        public static final int style03=0x7f0f014e;
        public static final int style04=0x7f0f014b;
        public static final int style05=0x7f0f0150;
        public static final int style06=0x7f0f01fb;
        public static final int style07=0x7f0f01fc;
        public static final int style08=0x7f0f022b;
        private style() {}
    }
    public static final class styleable {
        public static final int styleableInt01=0x3;
        public static final int styleableInt02=0x6;
        public static final int styleableInt03=0x7;
        public static final int styleableInt04=0x8;
        public static final int styleableInt05=0x9;
        public static final int styleableInt06=0x0;
        public static final int styleableInt07=0x1;
        public static final int styleableInt08=0x2;
        public static final int styleableInt09=0x4;
        public static final int styleableInt10=0x5;
        public static final int styleableInt11=0x6;
        public static final int styleableInt12=0x8;
        public static final int styleableInt13=0x7;
        public static final int styleableInt14=0x9;
        public static final int styleableInt15=0xa;
        public static final int styleableInt16=0xb;
        public static final int styleableInt17=0x0;
        public static final int styleableInt18;
        public static final int styleableInt19=0x1;
        public static final int styleableInt20;
        public static final int styleableInt21;
        public static final int styleableInt22;
        public static final int styleableInt23;
        public static final int styleableInt24;
        public static final int styleableInt25;
        public static final int styleableInt26=0x0;
        public static final int styleableInt27=0x1;
        public static final int styleableInt28;
        public static final int styleableInt29;
        public static final int styleableInt30;
        public static final int styleableInt31;
        public static final int styleableInt32;
        public static final int styleableInt33;
        public static final int styleableInt34;
        public static final int styleableInt35;
        public static final int styleableInt36;
        public static final int styleableInt37;
        public static final int styleableInt38;
        public static final int styleableInt39;
        public static final int styleableInt40=0x3;
        public static final int styleableInt41=0x4;
        public static final int styleableInt42=0x4;
        public static final int styleableInt43=0x5;
        public static final int styleableInt44=0x1;
        public static final int styleableInt45=0x3;
        public static final int styleableInt46=0x0;
        public static final int styleableInt47=0x4;
        public static final int styleableInt48=0x5;
        public static final int styleableInt49=0x0;
        public static final int styleableInt50=0x2;
        public static final int styleableInt51=0x1;
        public static final int styleableInt52=0x0;
        public static final int styleableInt53=0x1;
        public static final int styleableInt54=0x1;
        public static final int styleableInt55=0x0;
        public static final int styleableInt56=0x2;
        public static final int styleableInt57=0x3;
        public static final int styleableInt58=0x5;
        public static final int styleableInt59=0x6;
        public static final int styleableInt60=0x0;
        public static final int styleableInt61=0x1;
        public static final int styleableInt62=0x2;
        public static final int styleableInt63=0x2;
        public static final int[] styleableArray01={0x010101a5,0x0101031f,0x7f030031};
        public static final int[] styleableArray02={0x7f030195,0x7f0302da};
        public static final int[] styleableArray03={0x010100b3,0x7f03019a,0x7f03019b,0x7f03019d,0x7f0301cc,0x7f0301d7,0x7f0301d8};
        public static final int[] styleableArray04={0x7f030159,0x7f03015a,0x7f03015b,0x7f03015c,0x7f03015d,0x7f03015e};
        public static final int[] styleableArray05={0x01010532,0x01010533,0x0101053f,0x0101056f,0x01010570,0x7f030157,0x7f03015f,0x7f030160,0x7f030161,0x7f030348};
        public static final int[] styleableArray06={0x0101019d,0x0101019e,0x010101a1,0x010101a2,0x010101a3,0x010101a4,0x01010201,0x0101020b,0x01010510,0x01010511,0x01010512,0x01010513};
        public static final int[] styleableArray07={0x010101a5,0x01010514};
        public static final int[] styleableArray08={0x7f03002f,0x7f0300ed,0x7f0300ee,0x7f030233,0x7f030289,0x7f03028a,0x7f03034a};
        public static final int[] styleableArray09={0x010100f4,0x010100f5,0x010100f6,0x010100f7,0x010100f8,0x010100f9,0x010100fa,0x7f0301a0,0x7f0301a1,0x7f0301a2,0x7f0301d5,0x7f0301e2,0x7f0301e3,0x7f0301e4};
        static {
            styleableInt18=0x2;
            styleableInt20=0x0;
            styleableInt21=0x1;
            styleableInt22=0x4;
            styleableInt23=0x3;
            styleableInt24=0x5;
            styleableInt25=0x6;
            styleableInt28=0xc;
            styleableInt29=0x5;
            styleableInt30=0x3;
            styleableInt31=0x4;
            styleableInt32=0x6;
            styleableInt33=0x7;
            styleableInt34=0x9;
            styleableInt35=0x8;
            styleableInt36=0xa;
            styleableInt37=0xb;
            styleableInt38=0xd;
            styleableInt39=0x2;
        }
        private styleable() {}
    }
}
