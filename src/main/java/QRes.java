/*
 * Supplies the game's user-interface text and images. getText looks a key up in a fixed table of
 * key/text pairs, and getImage loads an image resource by name.
 */
import javax.microedition.lcdui.Image;

class QRes {
  /**
   * Each row is {key, text}. The lookup scans rows in order, so if a key appeared twice only its
   * first row would ever be returned.
   */
  private static final String[][] contents = {
    {"about",       "Yetisports Part 3\n\n(c) 2004 Jane Doe\nported to J2ME by\njohn d.\n\nAll rights reserved\nExample Studio\nstudio.example\nwww.studio.example\n"
    },
      {"help",       "游戏说明\n\n按5捉起企鹅\n再按5把企鹅向上抛.\n\n抛出5次后.就能得到5次里抛得最高那次的分数.\n\ntranslator@forum汉化"
    },
    {"activate",    "Activate this game ?"},
    {"back",        "返回"},
    {"charge1",     "You are about to be charged\n"},
    {"charge2",     "Do you wish to continue ?"},
    {"enter_nick",  "Enter your nick"},
    {"exit",        "退出"},
    {"get_info",    "Getting information"},
    {"info",        "Information"},
    {"menu",        "菜单"},
    {"menu_continue",  "继续游戏"},
    {"menu_new",       "新游戏"},
    {"menu_high",      "最高分"},
    {"menu_onl_high",  "在线最高分"},
    {"menu_help",   "帮助"},
    {"menu_about",  "关于"},
    {"menu_opt",    "选项"},
    {"na",          "n/a"},
    {"new_high",    "新的最高分"},
    {"nick",        "Nick"},
    {"no",          "否 "},
    {"ok",          "确定"},
    {"opt",         "选项"},
    {"opt_sound",   "声音"},
    {"opt_sound_on","声音 开"},
    {"opt_sound_off","声音 关"},
    {"retry",       "Retry"},
    {"skip",        "Skip"},
    {"sna",         "This service is currently unavailable."},
    {"稍等",          "请稍等..."},
    {"yes",         "Yes"},
    {"your_nick",   "Your nick"},
    {"your_score",  "你的分数"},
    {"dsp_score_top",  "新的最高分"},
    {"dsp_score_high", "Not bad"},
    {"dsp_score_norm", "You reached"},
    {"hs_continue", "按5继续"},

    {"pause",       "暂停"},
    {"resume",      "继续"},
    {"FIRE",        "FIRE"}
  };
  public static final String getText(String key) {
    String txt = null;
    // A null key returns null instead of falling back to the key, unlike an unknown key.
    if(key == null) return null;

    for(int i = 0; i < contents.length; i++) {
      if(key.equals(contents[i][0])) {
        txt = contents[i][1];
        break;
      }
    }
    // Unknown keys come back unchanged, so getText("score") returns "score"; any non-null key
    // yields displayable text.
    if (txt==null) txt = key;
    return txt;
  }
  public static final Image getImage(String name) {
    Image img = null;
    // Any failure to load, such as a missing resource, is swallowed and yields null, so callers
    // must check the result.
    try { img = Image.createImage(name); }
    catch(Exception e) {}
    return img;

  }
}
