package com.lansalia.basketballlite;

public final class R {
    public static final class attr {
        public static final int backgroundColor = 0x7f010000;
        public static final int keywords = 0x7f010003;
        public static final int primaryTextColor = 0x7f010001;
        public static final int refreshInterval = 0x7f010004;
        public static final int secondaryTextColor = 0x7f010002;
    }
    public static final class drawable {
        public static final int atwdonegoback = 0x7f020000;
        public static final int atwdonestayhere = 0x7f020001;
        public static final int atwlastchance = 0x7f020002;
        public static final int atwshots0 = 0x7f020003;
        public static final int atwshots1 = 0x7f020004;
        public static final int atwshots2 = 0x7f020005;
        public static final int atwshots3 = 0x7f020006;
        public static final int ballshadow = 0x7f020007;
        public static final int basketball = 0x7f020008;
        public static final int basketballsmall = 0x7f020009;
        public static final int basketballsmalllong = 0x7f02000a;
        public static final int bestscores = 0x7f02000b;
        public static final int bestscores1 = 0x7f02000c;
        public static final int bestscoreswins = 0x7f02000d;
        public static final int bg1atwb = 0x7f02000e;
        public static final int bg1atwc = 0x7f02000f;
        public static final int bg1b = 0x7f020010;
        public static final int bg1blong = 0x7f020011;
        public static final int bg1c = 0x7f020012;
        public static final int bg1clong = 0x7f020013;
        public static final int blockerjump = 0x7f020014;
        public static final int blockerjumplong = 0x7f020015;
        public static final int blockerstand = 0x7f020016;
        public static final int blockerstandlong = 0x7f020017;
        public static final int chooseloc = 0x7f020018;
        public static final int chooseshot = 0x7f020019;
        public static final int chooseshotcomputer = 0x7f02001a;
        public static final int chooseshotp1 = 0x7f02001b;
        public static final int chooseshotp2 = 0x7f02001c;
        public static final int difficulty = 0x7f02001d;
        public static final int exitdialog = 0x7f02001e;
        public static final int girl1 = 0x7f02001f;
        public static final int girl1long = 0x7f020020;
        public static final int girl2 = 0x7f020021;
        public static final int girl2long = 0x7f020022;
        public static final int girl3 = 0x7f020023;
        public static final int girl3long = 0x7f020024;
        public static final int girl4 = 0x7f020025;
        public static final int girl4long = 0x7f020026;
        public static final int girl5 = 0x7f020027;
        public static final int girl5long = 0x7f020028;
        public static final int girl6 = 0x7f020029;
        public static final int guy1 = 0x7f02002a;
        public static final int guy1b = 0x7f02002b;
        public static final int guy1long = 0x7f02002c;
        public static final int guy2 = 0x7f02002d;
        public static final int guy2b = 0x7f02002e;
        public static final int guy2long = 0x7f02002f;
        public static final int guy3 = 0x7f020030;
        public static final int guy3b = 0x7f020031;
        public static final int guy3long = 0x7f020032;
        public static final int guy4 = 0x7f020033;
        public static final int guy4b = 0x7f020034;
        public static final int guy4long = 0x7f020035;
        public static final int guy5 = 0x7f020036;
        public static final int guy5b = 0x7f020037;
        public static final int guy5long = 0x7f020038;
        public static final int guy6 = 0x7f020039;
        public static final int hoopfrontb = 0x7f02003a;
        public static final int hoopfrontblong = 0x7f02003b;
        public static final int hoopfrontinb = 0x7f02003c;
        public static final int hoopfrontinblong = 0x7f02003d;
        public static final int horsebounce = 0x7f02003e;
        public static final int horseeyesclosed = 0x7f02003f;
        public static final int horsenormal = 0x7f020040;
        public static final int horseshots = 0x7f020041;
        public static final int horseswish = 0x7f020042;
        public static final int howmanyplayers = 0x7f020043;
        public static final int icon = 0x7f020044;
        public static final int msgnothingbutnet = 0x7f020045;
        public static final int perfect = 0x7f020046;
        public static final int powerbar = 0x7f020047;
        public static final int proveit = 0x7f020048;
        public static final int pts2 = 0x7f020049;
        public static final int pts3 = 0x7f02004a;
        public static final int scorehover = 0x7f02004b;
        public static final int scorehover2 = 0x7f02004c;
        public static final int shootmode_classic = 0x7f02004d;
        public static final int shootmode_flick = 0x7f02004e;
        public static final int shots0 = 0x7f02004f;
        public static final int shots1 = 0x7f020050;
        public static final int shots2 = 0x7f020051;
        public static final int shots3 = 0x7f020052;
        public static final int shots4 = 0x7f020053;
        public static final int shots5 = 0x7f020054;
        public static final int soundsoff = 0x7f020055;
        public static final int soundson = 0x7f020056;
        public static final int soundsonball = 0x7f020057;
        public static final int soundsonnotice = 0x7f020058;
        public static final int splashscreen = 0x7f020059;
        public static final int welcomemsg1 = 0x7f02005a;
        public static final int welcomemsg2 = 0x7f02005b;
        public static final int whichmode = 0x7f02005c;
        public static final int whichmode2 = 0x7f02005d;
    }
    public static final class id {
        public static final int ad = 0x7f050002;
        public static final int gameview = 0x7f050001;
        public static final int parentview = 0x7f050000;
        public static final int updatedialogtext = 0x7f050003;
    }
    public static final class layout {
        public static final int main = 0x7f030000;
        public static final int updatedialog = 0x7f030001;
    }
    public static final class raw {
        public static final int backboard = 0x7f040000;
        public static final int buzzer = 0x7f040001;
        public static final int hit = 0x7f040002;
        public static final int rim = 0x7f040003;
        public static final int swish = 0x7f040004;
        public static final int win = 0x7f040005;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int eula_accept = 0x7f060011;
        public static final int eula_refuse = 0x7f060012;
        public static final int eula_title = 0x7f060013;
        public static final int first_message = 0x7f060001;
        public static final int menu_clear_30sec = 0x7f06000a;
        public static final int menu_clear_60sec = 0x7f06000b;
        public static final int menu_clear_atw = 0x7f06000e;
        public static final int menu_clear_horse = 0x7f06000d;
        public static final int menu_clear_hotshot3 = 0x7f060008;
        public static final int menu_clear_hotshot5 = 0x7f060009;
        public static final int menu_clear_pig = 0x7f06000c;
        public static final int menu_clearinarowbest = 0x7f06000f;
        public static final int menu_exit = 0x7f060002;
        public static final int menu_help = 0x7f060006;
        public static final int menu_soundsoff = 0x7f060004;
        public static final int menu_soundson = 0x7f060005;
        public static final int menu_splashscreen = 0x7f060003;
        public static final int menu_tos = 0x7f060007;
        public static final int message_blank = 0x7f060010;
        public static final int updates_ok = 0x7f060015;
        public static final int updates_title = 0x7f060014;
    }
    public static final class styleable {
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
    }
}
