package com.talreria.philipssdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int action_settings=0x7f080033;
        public static final int button1=0x7f080003;
        public static final int button10=0x7f08001e;
        public static final int button11=0x7f08001f;
        public static final int button12=0x7f080020;
        public static final int button13=0x7f080021;
        public static final int button14=0x7f080022;
        public static final int button15=0x7f080023;
        public static final int button16=0x7f080026;
        public static final int button17=0x7f080027;
        public static final int button18=0x7f080029;
        public static final int button19=0x7f08002a;
        public static final int button2=0x7f080007;
        public static final int button20=0x7f080028;
        public static final int button23=0x7f08002b;
        public static final int button24=0x7f08002c;
        public static final int button25=0x7f08002d;
        public static final int button26=0x7f08002e;
        public static final int button27=0x7f08002f;
        public static final int button28=0x7f080031;
        public static final int button3=0x7f080008;
        public static final int button3add=0x7f080009;
        public static final int button4=0x7f08000b;
        public static final int button5=0x7f08000c;
        public static final int button6=0x7f08000f;
        public static final int button7=0x7f080016;
        public static final int button8=0x7f080017;
        public static final int button9=0x7f080018;
        public static final int button_backup=0x7f080013;
        public static final int button_bootannimation=0x7f08001c;
        public static final int button_bootlogo=0x7f08001b;
        public static final int button_bootvideo=0x7f08001d;
        public static final int button_closeadb=0x7f08001a;
        public static final int button_copy=0x7f080015;
        public static final int button_openNetWork=0x7f080024;
        public static final int button_power=0x7f080030;
        public static final int button_poweronsource=0x7f080012;
        public static final int button_remember=0x7f080005;
        public static final int button_restore=0x7f080014;
        public static final int button_setNetWork=0x7f080025;
        public static final int button_soundstandard=0x7f080010;
        public static final int button_standby=0x7f080004;
        public static final int button_startadb=0x7f080019;
        public static final int button_storage=0x7f080032;
        public static final int button_videostandard=0x7f080011;
        public static final int linearLayout1=0x7f080000;
        public static final int textView2=0x7f080002;
        public static final int textView3=0x7f080006;
        public static final int textView4=0x7f08000a;
        public static final int textView5=0x7f08000d;
        public static final int textView6=0x7f08000e;
        public static final int tv=0x7f080001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
