package com.example.diza;

/**
 * @noinspection ALL
 */
public final class R {
  private R() {}

  public static final class anim {
    public static int birthday_fade_in=2130837516;

  public static int blink_animation=2130771981;

  public static int button_click=2130837530;

  public static int swipe_arrow_blink=2130772015;

    private anim() {}
  }

  public static final class color {
    public static int black=2131034145;

  public static int white=2131035072;

    private color() {}
  }

  public static final class drawable {
    public static int dot_active=2131165319;

  public static int dot_inactive=2131165320;

  public static int dot_selector=2131165321;

  public static int dots_blink=2131165322;

  public static int ic_launcher_background=2131165335;

  public static int ic_launcher_foreground=2131165336;

  public static int logo=2131165346;

  public static int music_button_bg=2131165465;

  public static int sample12=2131165480;

  public static int sample13=2131165481;

  public static int sample15=2131165482;

  public static int sample16=2131165483;

  public static int sample17=2131165484;

  public static int sample18=2131165485;

  public static int sample2=2131165486;

  public static int sample21=2131165487;

  public static int sample23=2131165488;

  public static int sample24=2131165489;

  public static int sample25=2131165490;

  public static int sample26=2131165491;

  public static int sample29=2131165492;

  public static int sample30=2131165493;

  public static int sample4=2131165494;

  public static int splash=2131165495;

    private drawable() {}
  }

  public static final class id {
    public static int birthdayScrollContainer=2131230819;

  public static int birthdayTextView=2131230820;

  public static int dotsContainer=2131230887;

  public static int dotsScrollWrapper=2131230888;

  public static int imageView=2131230957;

  public static int musicButton=2131231043;

  public static int splashBg=2131231160;

  public static int viewPager=2131231242;

    private id() {}
  }

  public static final class layout {
    public static int activity_main=2131427356;

  public static int activity_splash=2131427357;

  public static int item_image=2131427376;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher=2131558400;

  public static int ic_launcher_round=2131558401;

    private mipmap() {}
  }

  public static final class raw {
    public static int music=2131689472;

    private raw() {}
  }

  public static final class string {
    public static int app_name=2131755036;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_DiZa=2131820632;

  public static int Theme_DiZa=2131821230;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=2131951616;

  public static int data_extraction_rules=2131951617;

    private xml() {}
  }
}
