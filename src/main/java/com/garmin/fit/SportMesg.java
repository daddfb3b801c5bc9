/*
 * Wraps a FIT sport message, number 12, with typed access to its sport, sub_sport and name fields.
 * The static block registers those three field definitions on mesgDef when the class loads. The
 * no-argument constructor builds from the definition looked up by 12, and the copy constructor
 * adopts an existing message. Enum fields are read as Short and mapped through getByValue.
 */
package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitMesg;

public class SportMesg extends FitMesg {

    public static final FitMesg mesgDef = new FitMesg("sport", 12);

    public static final int SPORT_FIELD = 0;
    public static final int SUB_SPORT_FIELD = 1;
    public static final int NAME_FIELD = 3;

    static {
        mesgDef.addField(new oloO("sport", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
        mesgDef.addField(new oloO("sub_sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
        mesgDef.addField(new oloO("name", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
    }

    public SportMesg() {
        super(lalllo.OaO(12));
    }

    public SportMesg(FitMesg mesg) {
        super(mesg);
    }

    /**
     * Get sport field
     *
     * @return sport
     */
    public Sport getSport() {
        Short value = getFieldShortValue(0, 0, 65535);
        // An unset field yields null, which is returned directly instead of being passed to
        // getByValue.
        if (value == null) {
            return null;
        }
        else {
            return Sport.getByValue(value);
        }

    }

    /**
     * Set sport field
     *
     * @param sport SportMesg field
     */
    public void setSport(Sport sport) {
        // sport must be non-null, since its value is read here.
        setFieldValue(0, 0, sport.value, 65535);
    }

    /**
     * Get sub_sport field
     *
     * @return sub_sport
     */
    public SubSport getSubSport() {
        Short value = getFieldShortValue(1, 0, 65535);
        if (value == null) {
            return null;
        }
        else {
            return SubSport.getByValue(value);
        }

    }

    /**
     * Set sub_sport field
     *
     * @param subSport SportMesg field
     */
    public void setSubSport(SubSport subSport) {
        // subSport must be non-null for the same reason.
        setFieldValue(1, 0, subSport.value, 65535);
    }

    /**
     * Get name field
     *
     * @return name
     */
    @Override
    public String getName() {
        // Overriding FitMesg.getName means callers receive the stored name field rather than the
        // base class result.
        return getFieldStringValue(3, 0, 65535);
    }

    /**
     * Set name field
     *
     * @param name SportMesg field
     */
    public void setName(String name) {
        setFieldValue(3, 0, name, 65535);
    }

}
