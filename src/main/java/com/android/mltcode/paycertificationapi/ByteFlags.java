/*
 * Holds a long run of independent signed byte fields with no methods, constructor logic or checks;
 * callers read and write the fields directly, so any meaning lives in the code that uses them. The
 * fields are public, mutable and unsynchronized, so a write on one thread is only seen on another
 * when the caller adds its own synchronization.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Plain holder of byte values.
 */
public class ByteFlags {

    /**
     * Every field starts at 0 on a new instance because none has an initializer. Each holds -128
     * to 127, so an int stored with a cast wraps: (byte) 200 reads back as -56.
     */
    public byte byteField1;

    public byte byteField2;
    public byte byteField3;
    public byte byteField4;
    public byte byteField5;
    public byte byteField6;
    public byte byteField7;
    public byte byteField8;

    public byte byteField9;

    public byte byteField10;
    public byte byteField11;

    public byte byteField12;
    public byte byteField13;
    public byte byteField14;
    public byte byteField15;
    public byte byteField16;
    public byte byteField17;
    public byte byteField18;
    public byte byteField19;

    public byte byteField20;

    public byte byteField21;
    public byte byteField22;
    public byte byteField23;
    public byte byteField24;
    public byte byteField25;
    public byte byteField26;
    public byte byteField27;
    public byte byteField28;
    public byte byteField29;
    public byte byteField30;
    public byte byteField31;
    public byte byteField32;
    public byte byteField33;
    public byte byteField34;
    public byte byteField35;
    public byte byteField36;
    public byte byteField37;

    public byte byteField38;
    /**
     * Numeric suffixes do not follow declaration order: byteField110 sits between byteField38 and
     * byteField40, so a suffix says nothing about a field's position or its neighbours.
     */
    public byte byteField110;
    public byte byteField40;
    public byte byteField41;
    public byte byteField42;
    public byte byteField43;
    public byte byteField44;
    public byte byteField127;
    public byte byteField46;
    public byte byteField47;

    public byte byteField48;

    public byte byteField49;
    public byte byteField50;
    public byte byteField51;
    public byte byteField52;
    public byte byteField53;
    public byte byteField54;
    public byte byteField55;
    public byte byteField56;
    public byte byteField57;
    public byte byteField58;
    public byte byteField59;
    public byte byteField60;
    public byte byteField61;
    public byte byteField62;
    public byte byteField63;
    public byte byteField64;
    public byte byteField65;
    /**
     * byteField39 and byteField45 are declared here, far from byteField38 and byteField46. Code
     * that lists these fields by reflection should not rely on any order, since
     * Class.getDeclaredFields promises none.
     */
    public byte byteField39;
    public byte byteField45;

    public byte byteField68;

    public byte byteField69;

    public byte byteField70;

    public byte byteField71;

    public byte byteField66;

    public byte byteField67;

    public byte byteField74;

    public byte byteField75;

    public byte byteField76;
    public byte byteField77;
    public byte byteField78;

    public byte byteField79;
    public byte byteField80;
    public byte byteField81;
    public byte byteField82;
    public byte byteField72;

    public byte byteField84;
    public byte byteField85;
    public byte byteField86;
    public byte byteField87;
    public byte byteField88;
    public byte byteField89;
    public byte byteField90;
    public byte byteField73;

    public byte byteField92;
    public byte byteField93;

    public byte byteField94;
    public byte byteField95;

    /**
     * byteField129 has the largest suffix in the class, yet it is declared among the fields
     * numbered in the nineties.
     */
    public byte byteField129;
    public byte byteField97;
    public byte byteField98;
    public byte byteField99;
    public byte byteField100;

    public byte byteField83;
    public byte byteField91;
    public byte byteField103;
    public byte byteField96;
    public byte byteField105;
    public byte byteField106;
    public byte byteField107;
    public byte byteField108;
    public byte byteField109;
    public byte byteField101;
    public byte byteField102;
    public byte byteField112;
    public byte byteField113;
    public byte byteField114;
    public byte byteField115;
    public byte byteField116;
    public byte byteField117;
    public byte byteField118;
    public byte byteField119;
    public byte byteField120;
    public byte byteField121;
    public byte byteField122;
    public byte byteField123;
    public byte byteField124;
    public byte byteField125;
    public byte byteField126;
    public byte byteField104;
    public byte byteField128;
}
