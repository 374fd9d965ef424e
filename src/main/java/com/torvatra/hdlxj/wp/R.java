package com.torvatra.hdlxj.wp;


public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int editText1=0x7f060000;
        public static final int text_view=0x7f060001;
    }
    public static final class layout {
        public static final int editbox_layout=0x7f030000;
        public static final int fullscreenhelp=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int atk_0=0x7f040000;
        public static final int atk_1=0x7f040001;
        public static final int atk_2=0x7f040002;
        public static final int bom=0x7f040003;
        public static final int boss_back=0x7f040004;
        public static final int button=0x7f040005;
        public static final int dead=0x7f040006;
        public static final int eat=0x7f040007;
        public static final int game_back=0x7f040008;
        public static final int hit_1=0x7f040009;
        public static final int jinbi=0x7f04000a;
        public static final int menu_back=0x7f04000b;
        public static final int opening_sound=0x7f04000c;
        public static final int skill_0=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
