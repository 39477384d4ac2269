/*
 * Groups integer resource identifiers by kind into nested holder classes, one per resource type.
 * Each holder has a private constructor, so it serves only as a namespace. Every field is a
 * compile-time constant, so code that references one gets the number inlined and must be
 * recompiled after any value changes. Styleable ties the groups together: its int arrays list
 * attribute ids, some equal to constants declared in Attr, and its plain int fields are small
 * positions in the range 0 to 11 that fit as indices into those arrays.
 */
package org.jetbrains.anko.generated.percent;

public final class AnkoResourceIds {
  /**
   * Private so the outer class stays a pure namespace for the nested groups and is never
   * instantiated from outside.
   */
  private AnkoResourceIds() {
  }

  /**
   * Each field name ends in its own value, so renaming or renumbering must keep the two in step.
   * Several values reappear inside the Styleable arrays as bare numbers rather than references, so
   * editing one here means editing the matching array entry too.
   */
  public static final class Attr {
    /**
     * Also the last entry of Styleable.STYLEABLE_ARRAY_0.
     */
    public static final int ATTR_2130903089 = 2130903089;

    public static final int ATTR_2130903519 = 2130903519;

    public static final int ATTR_2130903531 = 2130903531;

    public static final int ATTR_2130903510 = 2130903510;

    public static final int ATTR_2130903880 = 2130903880;

    /**
     * First Attr value in STYLEABLE_ARRAY_2, following the five smaller values that open that
     * array.
     */
    public static final int ATTR_2130903383 = 2130903383;

    public static final int ATTR_2130903386 = 2130903386;

    public static final int ATTR_2130903385 = 2130903385;

    public static final int ATTR_2130903387 = 2130903387;

    public static final int ATTR_2130903388 = 2130903388;

    public static final int ATTR_2130903389 = 2130903389;

    public static final int ATTR_2130903390 = 2130903390;

    public static final int ATTR_2130903392 = 2130903392;

    public static final int ATTR_2130903391 = 2130903391;

    public static final int ATTR_2130903393 = 2130903393;

    /**
     * Smallest of the ten Attr values that make up Styleable.adcScale.
     */
    public static final int ATTR_2130903452 = 2130903452;

    public static final int ATTR_2130903513 = 2130903513;

    public static final int ATTR_2130903514 = 2130903514;

    public static final int ATTR_2130903515 = 2130903515;

    public static final int ATTR_2130903516 = 2130903516;

    public static final int ATTR_2130903517 = 2130903517;

    public static final int ATTR_2130903518 = 2130903518;

    private Attr() {
    }
  }

  /**
   * Values within this group are distinct but declared out of numeric order (2131034465 before
   * 2131034461), so lookups must go by name, not by position.
   */
  public static final class Color {
    public static final int COLOR_2131034437 = 2131034437;

    public static final int COLOR_2131034438 = 2131034438;

    public static final int COLOR_2131034465 = 2131034465;

    public static final int COLOR_2131034461 = 2131034461;

    private Color() {
    }
  }

  /**
   * Twenty-two distinct dimension ids, again not in ascending order.
   */
  public static final class Dimen {
    public static final int DIMEN_2131099839 = 2131099839;

    public static final int DIMEN_2131099997 = 2131099997;

    public static final int DIMEN_2131099998 = 2131099998;

    public static final int DIMEN_2131099990 = 2131099990;

    public static final int DIMEN_2131099999 = 2131099999;

    public static final int DIMEN_2131099840 = 2131099840;

    public static final int DIMEN_2131099842 = 2131099842;

    public static final int DIMEN_2131099841 = 2131099841;

    public static final int DIMEN_2131099843 = 2131099843;

    public static final int DIMEN_2131099844 = 2131099844;

    public static final int DIMEN_2131099845 = 2131099845;

    public static final int DIMEN_2131099985 = 2131099985;

    public static final int DIMEN_2131099987 = 2131099987;

    public static final int DIMEN_2131099986 = 2131099986;

    public static final int DIMEN_2131099988 = 2131099988;

    public static final int DIMEN_2131099989 = 2131099989;

    public static final int DIMEN_2131099991 = 2131099991;

    public static final int DIMEN_2131099992 = 2131099992;

    public static final int DIMEN_2131099993 = 2131099993;

    public static final int DIMEN_2131099994 = 2131099994;

    public static final int DIMEN_2131099995 = 2131099995;

    public static final int DIMEN_2131099996 = 2131099996;

    private Dimen() {
    }
  }

  /**
   * The twelve values form the unbroken run 2131165870 to 2131165881, though 2131165873 and
   * 2131165879 are declared before their smaller neighbours.
   */
  public static final class Drawable {
    public static final int DRAWABLE_2131165870 = 2131165870;

    public static final int DRAWABLE_2131165871 = 2131165871;

    public static final int DRAWABLE_2131165873 = 2131165873;

    public static final int DRAWABLE_2131165872 = 2131165872;

    public static final int DRAWABLE_2131165874 = 2131165874;

    public static final int DRAWABLE_2131165875 = 2131165875;

    public static final int DRAWABLE_2131165876 = 2131165876;

    public static final int DRAWABLE_2131165877 = 2131165877;

    public static final int DRAWABLE_2131165879 = 2131165879;

    public static final int DRAWABLE_2131165878 = 2131165878;

    public static final int DRAWABLE_2131165880 = 2131165880;

    public static final int DRAWABLE_2131165881 = 2131165881;

    private Drawable() {
    }
  }

  /**
   * Twenty-eight distinct view ids, declared out of numeric order.
   */
  public static final class Id {
    public static final int ID_2131230788 = 2131230788;

    public static final int ID_2131232036 = 2131232036;

    public static final int ID_2131232040 = 2131232040;

    public static final int ID_2131231472 = 2131231472;

    public static final int ID_2131232227 = 2131232227;

    public static final int ID_2131232228 = 2131232228;

    public static final int ID_2131232237 = 2131232237;

    public static final int ID_2131232260 = 2131232260;

    public static final int ID_2131232229 = 2131232229;

    public static final int ID_2131232267 = 2131232267;

    public static final int ID_2131230790 = 2131230790;

    public static final int ID_2131230798 = 2131230798;

    public static final int ID_2131230791 = 2131230791;

    public static final int ID_2131230801 = 2131230801;

    public static final int ID_2131230843 = 2131230843;

    public static final int ID_2131230945 = 2131230945;

    public static final int ID_2131231068 = 2131231068;

    public static final int ID_2131231434 = 2131231434;

    public static final int ID_2131231318 = 2131231318;

    public static final int ID_2131231436 = 2131231436;

    public static final int ID_2131231465 = 2131231465;

    public static final int ID_2131231659 = 2131231659;

    public static final int ID_2131231661 = 2131231661;

    public static final int ID_2131231834 = 2131231834;

    public static final int ID_2131231838 = 2131231838;

    public static final int ID_2131231840 = 2131231840;

    public static final int ID_2131231841 = 2131231841;

    public static final int ID_2131232238 = 2131232238;

    private Id() {
    }
  }

  /**
   * A nested class named Integer hides java.lang.Integer everywhere inside AnkoResourceIds, so
   * code added here that needs the boxed type must write java.lang.Integer.
   */
  public static final class Integer {
    public static final int INTEGER_2131296273 = 2131296273;

    private Integer() {
    }
  }

  /**
   * Six layout ids; the ones ending 684 and 683 appear in reverse order.
   */
  public static final class Layout {
    public static final int LAYOUT_2131427675 = 2131427675;

    public static final int LAYOUT_2131427676 = 2131427676;

    public static final int LAYOUT_2131427684 = 2131427684;

    public static final int LAYOUT_2131427683 = 2131427683;

    public static final int LAYOUT_2131427688 = 2131427688;

    public static final int LAYOUT_2131427689 = 2131427689;

    private Layout() {
    }
  }

  /**
   * Like Integer, this nested String hides java.lang.String inside AnkoResourceIds, so a text
   * field added to any group here must use the qualified java.lang.String.
   */
  public static final class String {
    public static final int STRING_2131625625 = 2131625625;

    private String() {
    }
  }

  /**
   * Seven style ids, declared out of numeric order.
   */
  public static final class Style {
    public static final int STYLE_2131689800 = 2131689800;

    public static final int STYLE_2131689801 = 2131689801;

    public static final int STYLE_2131689806 = 2131689806;

    public static final int STYLE_2131689803 = 2131689803;

    public static final int STYLE_2131689808 = 2131689808;

    public static final int STYLE_2131689979 = 2131689979;

    public static final int STYLE_2131689980 = 2131689980;

    private Style() {
    }
  }

  /**
   * Holds two kinds of members: int arrays of attribute ids, each sorted ascending, and int fields
   * holding positions. The positions repeat across fields (heightUnitChar, BaseIndicator, INDEX_3,
   * INDEX_7, INDEX_10 and INDEX_13 are all 0), so a field only has meaning together with the array
   * it is read against.
   */
  public static final class Styleable {
    public static final int ctrlService = 1;

    public static final int ApiCall = 6;

    public static final int ApiEmitter = 7;

    public static final int fotaUrlChunks = 8;

    public static final int encryptKey = 9;

    /**
     * At 11 this fits only STYLEABLE_ARRAY_3, the sole array with twelve entries; read against any
     * other array it would throw ArrayIndexOutOfBoundsException.
     */
    public static final int customConfigSupported = 11;

    /**
     * Likewise 10 lies past the end of the two ten-entry arrays, whose last index is 9, and so
     * fits only STYLEABLE_ARRAY_3.
     */
    public static final int chunkIndex = 10;

    public static final int heightUnitChar = 0;

    public static final int BaseIndicator = 0;

    public static final int commandService = 1;

    public static final int replyChar = 3;

    public static final int commandWriteChar = 2;

    public static final int buildCurrentUser = 4;

    public static final int notifyChar2 = 5;

    public static final int ffe2Char = 7;

    public static final int ffe1Char = 6;

    public static final int ffe0Service = 8;

    public static final int batteryService = 9;

    /**
     * The INDEX_n suffixes count declarations, not values: INDEX_1 is 7 while INDEX_3 is 0.
     */
    public static final int INDEX_1 = 7;

    public static final int INDEX_2 = 8;

    public static final int INDEX_3 = 0;

    public static final int INDEX_4 = 9;

    public static final int INDEX_5 = 1;

    public static final int INDEX_6 = 3;

    public static final int INDEX_7 = 0;

    public static final int INDEX_8 = 4;

    public static final int INDEX_9 = 5;

    public static final int INDEX_10 = 0;

    public static final int INDEX_11 = 2;

    public static final int INDEX_12 = 1;

    public static final int INDEX_13 = 0;

    public static final int INDEX_14 = 1;

    public static final int INDEX_15 = 2;

    public static final int INDEX_16 = 4;

    public static final int INDEX_17 = 3;

    public static final int INDEX_18 = 5;

    public static final int INDEX_19 = 1;

    public static final int INDEX_20 = 2;

    public static final int INDEX_21 = 3;

    public static final int INDEX_22 = 4;

    /**
     * At 6 this is the largest INDEX value and needs an array of at least seven entries;
     * STYLEABLE_ARRAY_1, with six, ends at index 5.
     */
    public static final int INDEX_23 = 5;

    public static final int INDEX_24 = 6;

    public static final int INDEX_25 = 2;

    /**
     * Three entries, valid indices 0 to 2; the last repeats Attr.ATTR_2130903089 as a literal.
     */
    public static final int[] STYLEABLE_ARRAY_0 = new int[] { 16843173, 16843551, 2130903089 };

    /**
     * Exactly Attr.ATTR_2130903385 through ATTR_2130903390 in ascending order, although Attr
     * declares 2130903386 before 2130903385.
     */
    public static final int[] STYLEABLE_ARRAY_1 = new int[] { 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390 };

    /**
     * Ten entries: five smaller values, then 2130903383, 2130903391, 2130903392, 2130903393 and
     * 2130903880 from Attr, with ascending order kept across the boundary.
     */
    public static final int[] STYLEABLE_ARRAY_2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903383, 2130903391, 2130903392, 2130903393, 2130903880 };

    /**
     * Twelve entries, none taken from Attr; the largest array here and the only one that indices
     * 10 and 11 fit.
     */
    public static final int[] STYLEABLE_ARRAY_3 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    /**
     * Two entries, so only positions 0 and 1 are valid; its first value equals the first entry of
     * STYLEABLE_ARRAY_0.
     */
    public static final int[] ageChar = new int[] { 16843173, 16844052 };

    /**
     * All ten entries are Attr constants, sorted ascending even though Attr declares 2130903519
     * and 2130903531 ahead of 2130903452.
     */
    public static final int[] adcScale = new int[] { 2130903452, 2130903510, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903531 };

    private Styleable() {
    }
  }
}
