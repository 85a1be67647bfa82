/*
 * Carries a user follow action in its int action and followType fields, and also holds a large set
 * of eight-digit String codes under the event-tracking comment. The codes fall into groups by
 * their first two digits, 00, 01, 02, 03, 05, 06, 07 and 08, and each constant's name ends with
 * its exact value. Neither instance field holds one of these strings; they are read only as static
 * constants. Both int fields start at 0 on a new instance, and 0 matches no constant declared
 * here.
 */
package com.syvitia.im.core.eventbus.model;

public class UserEvent {
    /**
     * Shares the value 100 with TaskEvent.ACTION_FOLLOW but not with WallPaperEvent.ACTION_FOLLOW,
     * which is 102, so an action code only means something alongside the event class that carries
     * it.
     */
    public static final int ACTION_FOLLOW = 100;

    // Event-tracking action codes
    public static final String USER_ACTION_00000001 = "00000001";
    public static final String USER_ACTION_00000002 = "00000002";
    public static final String USER_ACTION_00000003 = "00000003";
    public static final String USER_ACTION_00000004 = "00000004";
    public static final String USER_ACTION_00000005 = "00000005";
    public static final String USER_ACTION_00000006 = "00000006";
    public static final String USER_ACTION_00000007 = "00000007";
    public static final String USER_ACTION_00000008 = "00000008";
    /**
     * This first run, 00000001 to 00000009, has no gaps.
     */
    public static final String USER_ACTION_00000009 = "00000009";

    /**
     * The name of each constant repeats its value, and nothing checks that the two agree, so a
     * changed value must be matched by a renamed constant. Values inside a group skip numbers, for
     * example 01010005 jumps to 01010012, so the codes are not a counted sequence and a new code
     * cannot be found by adding one to the last.
     */
    public static final String USER_ACTION_01000000 = "01000000";
    public static final String USER_ACTION_01010000 = "01010000";
    public static final String USER_ACTION_01010001 = "01010001";
    public static final String USER_ACTION_01010002 = "01010002";
    public static final String USER_ACTION_01010003 = "01010003";
    public static final String USER_ACTION_01010004 = "01010004";
    public static final String USER_ACTION_01010005 = "01010005";
    public static final String USER_ACTION_01010012 = "01010012";
    /**
     * Within the 0101 codes the last four digits form sub-runs such as 01 to 12 here, then 0100,
     * 0200, 0300 and onward, each opened by a code ending in 00 except where none is declared.
     */
    public static final String USER_ACTION_01010100 = "01010100";
    public static final String USER_ACTION_01010111 = "01010111";
    public static final String USER_ACTION_01010200 = "01010200";
    public static final String USER_ACTION_01010201 = "01010201";
    public static final String USER_ACTION_01010211 = "01010211";
    public static final String USER_ACTION_01010300 = "01010300";
    public static final String USER_ACTION_01010301 = "01010301";
    public static final String USER_ACTION_01010302 = "01010302";
    public static final String USER_ACTION_01010303 = "01010303";
    public static final String USER_ACTION_01010304 = "01010304";
    public static final String USER_ACTION_01010305 = "01010305";
    public static final String USER_ACTION_01010306 = "01010306";
    public static final String USER_ACTION_01010307 = "01010307";
    public static final String USER_ACTION_01010308 = "01010308";
    public static final String USER_ACTION_01010400 = "01010400";
    public static final String USER_ACTION_01010402 = "01010402";
    public static final String USER_ACTION_01010403 = "01010403";
    public static final String USER_ACTION_01010404 = "01010404";
    public static final String USER_ACTION_01010405 = "01010405";
    public static final String USER_ACTION_01010406 = "01010406";
    public static final String USER_ACTION_01010407 = "01010407";
    public static final String USER_ACTION_01010408 = "01010408";
    public static final String USER_ACTION_01010409 = "01010409";
    public static final String USER_ACTION_01010410 = "01010410";
    public static final String USER_ACTION_01010411 = "01010411";
    public static final String USER_ACTION_01010600 = "01010600";
    public static final String USER_ACTION_01010601 = "01010601";
    public static final String USER_ACTION_01010602 = "01010602";
    public static final String USER_ACTION_01010700 = "01010700";


    /**
     * Of the 0102 codes, 01020001 to 01020006 run without gaps, after which the values jump to
     * 01020014 and then 01020100.
     */
    public static final String USER_ACTION_01020000 = "01020000";

    public static final String USER_ACTION_01020001 = "01020001";
    public static final String USER_ACTION_01020002 = "01020002";
    public static final String USER_ACTION_01020003 = "01020003";
    public static final String USER_ACTION_01020004 = "01020004";
    public static final String USER_ACTION_01020005 = "01020005";
    public static final String USER_ACTION_01020006 = "01020006";
    public static final String USER_ACTION_01020014 = "01020014";
    public static final String USER_ACTION_01020100 = "01020100";
    public static final String USER_ACTION_01020101 = "01020101";

    /**
     * Only two codes start with 0104, and none start with 0103.
     */
    public static final String USER_ACTION_01040000 = "01040000";
    public static final String USER_ACTION_01040001 = "01040001";


    /**
     * The 02 codes fall into three sub-blocks, 0200, 0201 and 0202, each opened by a code ending
     * in 00.
     */
    public static final String USER_ACTION_02000000 = "02000000";
    public static final String USER_ACTION_02000001 = "02000001";
    public static final String USER_ACTION_02000002 = "02000002";
    public static final String USER_ACTION_02000003 = "02000003";


    public static final String USER_ACTION_02010000 = "02010000";
    public static final String USER_ACTION_02010100 = "02010100";


    public static final String USER_ACTION_02020000 = "02020000";


    /**
     * The 03 group jumps straight from 03000002 to 03010001, and the 0301 sub-block has no code
     * ending in 0000.
     */
    public static final String USER_ACTION_03000000 = "03000000";
    public static final String USER_ACTION_03000001 = "03000001";
    public static final String USER_ACTION_03000002 = "03000002";
    public static final String USER_ACTION_03010001 = "03010001";
    public static final String USER_ACTION_03020000 = "03020000";
    public static final String USER_ACTION_03030000 = "03030000";
    public static final String USER_ACTION_03040000 = "03040000";

    /**
     * The 0304 codes below pair a sub-run of 01, 02 or 03 with a final 01 or 02.
     */
    public static final String USER_ACTION_03040101 = "03040101";
    public static final String USER_ACTION_03040102 = "03040102";
    public static final String USER_ACTION_03040201 = "03040201";
    public static final String USER_ACTION_03040202 = "03040202";

    public static final String USER_ACTION_03040301 = "03040301";
    public static final String USER_ACTION_03040302 = "03040302";


    /**
     * No constant here starts with 04, so the 03 group is followed directly by 05, which has the
     * most sub-blocks of any group, nine from 0500 to 0508.
     */
    public static final String USER_ACTION_05000000 = "05000000";
    public static final String USER_ACTION_05000001 = "05000001";
    public static final String USER_ACTION_05000002 = "05000002";
    public static final String USER_ACTION_05010000 = "05010000";
    public static final String USER_ACTION_05020000 = "05020000";
    public static final String USER_ACTION_05030100 = "05030100";
    public static final String USER_ACTION_05030101 = "05030101";
    public static final String USER_ACTION_05040000 = "05040000";
    public static final String USER_ACTION_05040001 = "05040001";
    public static final String USER_ACTION_05040002 = "05040002";
    public static final String USER_ACTION_05040003 = "05040003";
    public static final String USER_ACTION_05040004 = "05040004";
    public static final String USER_ACTION_05040005 = "05040005";
    public static final String USER_ACTION_05040006 = "05040006";
    public static final String USER_ACTION_05040007 = "05040007";
    public static final String USER_ACTION_05040008 = "05040008";

    /**
     * These two extend the 0504 run with no gap, making eleven contiguous codes from 05040000 to
     * 05040010.
     */
    public static final String USER_ACTION_05040009 = "05040009";
    public static final String USER_ACTION_05040010 = "05040010";

    public static final String USER_ACTION_05050000 = "05050000";
    public static final String USER_ACTION_05050001 = "05050001";

    public static final String USER_ACTION_05050100 = "05050100";

    public static final String USER_ACTION_05060000 = "05060000";
    public static final String USER_ACTION_05070000 = "05070000";
    public static final String USER_ACTION_05070100 = "05070100";

    public static final String USER_ACTION_05070200 = "05070200";

    public static final String USER_ACTION_05080000 = "05080000";
    public static final String USER_ACTION_05080101 = "05080101";
    public static final String USER_ACTION_05080102 = "05080102";
    public static final String USER_ACTION_05080103 = "05080103";

    /**
     * The 06 group has only these two codes and no 06000000, unlike 01, 02, 03, 05, 07 and 08,
     * which each open with a code whose last six digits are zero.
     */
    public static final String USER_ACTION_06000001 = "06000001";

    public static final String USER_ACTION_06000002 = "06000002";


    /**
     * In the 07 group, 07010101 to 07010105 and 07010301 to 07010303 are the contiguous sub-runs.
     */
    public static final String USER_ACTION_07000000 = "07000000";
    public static final String USER_ACTION_07000001 = "07000001";
    public static final String USER_ACTION_07010000 = "07010000";
    public static final String USER_ACTION_07010001 = "07010001";
    public static final String USER_ACTION_07010101 = "07010101";
    public static final String USER_ACTION_07010102 = "07010102";
    public static final String USER_ACTION_07010103 = "07010103";
    public static final String USER_ACTION_07010104 = "07010104";
    public static final String USER_ACTION_07010105 = "07010105";
    public static final String USER_ACTION_07010200 = "07010200";
    public static final String USER_ACTION_07010300 = "07010300";
    public static final String USER_ACTION_07010301 = "07010301";
    public static final String USER_ACTION_07010302 = "07010302";
    public static final String USER_ACTION_07010303 = "07010303";


    /**
     * The 08 group ends with sub-runs 0801 01 to 03 and 0801 03 00 to 02, with 08010200 standing
     * alone between them.
     */
    public static final String USER_ACTION_08000000 = "08000000";
    public static final String USER_ACTION_08000001 = "08000001";
    public static final String USER_ACTION_08010000 = "08010000";
    public static final String USER_ACTION_08010100 = "08010100";
    public static final String USER_ACTION_08010101 = "08010101";
    public static final String USER_ACTION_08010102 = "08010102";
    public static final String USER_ACTION_08010103 = "08010103";
    public static final String USER_ACTION_08010200 = "08010200";
    public static final String USER_ACTION_08010300 = "08010300";
    public static final String USER_ACTION_08010301 = "08010301";
    public static final String USER_ACTION_08010302 = "08010302";


    /**
     * No constants for followType are declared in this class, so any int is accepted and 0 is the
     * default.
     */
    public int followType;

    /**
     * ACTION_FOLLOW is the only int code declared here for this field.
     */
    public int action;
}
