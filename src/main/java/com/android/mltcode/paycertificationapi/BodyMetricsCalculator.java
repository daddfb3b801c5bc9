/*
 * Computes body-composition results for a body scale from weight, height, age, user type and
 * impedance, and writes them into a ScaleInfo. ofType picks the calculator object for a numeric
 * type code and keeps it in the static instance. A caller may then call one of the with* methods
 * or useBleData, each of which sets a mode flag and starts a fresh ScaleInfo, and then calls
 * calculate, which reads and clears those flags. calculate copies the user's data into fields that
 * the getters read, fills reference ranges through fillScaleInfo, checks height, age, weight, user
 * type, impedance and BMI, and writes per-person values only when getBodyFatValue is positive. The
 * base getters return -10000.0 for metrics not computed here, the same value makeOtherDataInvalid
 * writes for the infant and child cases.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;
import android.util.Log;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * 体测算法基类，提供通用的身体数据计算。
 * 各算法子类负责各自的各项参数。
 */
public class
BodyMetricsCalculator {

    /**
     * Body weight as passed to calculate or buildScaleInfo; getBmi divides it by height squared
     * over 10000, so it pairs with height in centimetres to give kg/m².
     */
    public double weight;

    // 由 withGender 置位的计算模式标志
    public boolean female;
    /**
     * Age as a fractional number: isInfant, the infant tables and the age checks in calculate
     * compare it against values such as 0.42 and 1.0 as well as whole-year bands like 19, 41 and
     * 61.
     */
    public double age;
    /**
     * Height, squared and divided by 10000 in getBmi and the composition formulas; calculate
     * accepts 10 to 226 only.
     */
    public double height;
    /**
     * Impedance from the last calculate call; 0 and 65535 mark it invalid unless the data came
     * through withBleData.
     */
    public double impedance;
    /**
     * Copied from the impAux argument of calculate.
     */
    public double auxValue;
    /**
     * User type from ScaleUserInfo: calculate accepts 0 to 5, isFemale is true for 0 and 2, and 4
     * and 5 select the male and female infant tables.
     */
    public int userType;
    /**
     * Last calculator chosen by ofType, shared through this static field until clearInstance or
     * another ofType call replaces it.
     */
    public static BodyMetricsCalculator instance;
    /**
     * Set by withBleData; calculate then keeps the ScaleInfo built before it, skips the
     * bad-impedance test for 0 and 65535, and may return early after a second fillScaleInfo.
     */
    public boolean offlineData = false;
    public boolean bleData = false;
    /**
     * Recomputed by calculate on every call from the product type and impedance; once true,
     * calculate stops with code 4008.
     */
    public boolean invalidImpedance = false;
    public boolean directInput = false;
    /**
     * Mode flags set by withPartialData and withWeightOnly; like the other flags they only keep
     * the pending ScaleInfo and allow the early return in calculate.
     */
    public boolean partialData;
    public boolean weightOnly;

    /**
     * Result object that calculate fills and returns; replaced by each with* method, by
     * useBleData, and by calculate itself when no mode flag is set.
     */
    public ScaleInfo scaleInfo;

    public BodyMetricsCalculator() {
    }

    /**
     * Forgets the shared calculator, so the next ofType with an unmapped code falls back to a new
     * base calculator.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Maps type codes 1000 to 1020 to the object each calculator class returns from getInstance,
     * stores it in instance and returns it. Codes 1010 and 1017 and any value outside the range
     * take the default branch. Every call logs the code. Because the result lives in a static
     * field, two callers using different types replace each other's choice.
     */
    public static BodyMetricsCalculator ofType(int type) {
        Log.d("0000calc", "" + type);
        switch (type) {
            case 1000:
                instance = AdultMaleCalculator.getInstance();
                break;
            case 1001:
                instance = AdultFemaleCalculator.getInstance();
                break;
            case 1002:
                instance = TeenCalculator.getInstance();
                break;
            case 1003:
                instance = ElderlyMaleCalculator.getInstance();
                break;
            case 1004:
                instance = ElderlyFemaleCalculator.getInstance();
                break;
            case 1005:
                instance = AthleteCalculator.getInstance();
                break;
            case 1006:
                instance = ChildCalculator.getInstance();
                break;
            case 1007:
                instance = InfantCalculator.getInstance();
                break;
            case 1008:
                instance = PregnantCalculator.getInstance();
                break;
            case 1009:
                instance = ObeseCalculator.getInstance();
                break;
            case 1011:
                instance = SlimCalculator.getInstance();
                break;
            case 1012:
                instance = MuscularCalculator.getInstance();
                break;
            case 1013:
                instance = ElderlyMuscularCalculator.getInstance();
                break;
            case 1014:
                instance = LowImpedanceCalculator.getInstance();
                break;
            case 1015:
                instance = HighImpedanceCalculator.getInstance();
                break;
            case 1016:
                instance = WeightOnlyCalculator.getInstance();
                break;
            case 1018:
                instance = BleCalculator.getInstance();
                break;
            case 1019:
                instance = InfantBleCalculator.getInstance();
                break;
            case 1020:
                instance = DefaultCalculator.getInstance();
                break;
            default:
                // An unmapped code keeps whatever calculator was chosen last; only when none
                // exists yet is a plain BodyMetricsCalculator made, e.g. ofType(5) after
                // ofType(1001) still returns the AdultFemaleCalculator object.
                if (instance == null) {
                    instance = new BodyMetricsCalculator();
                }
                break;
        }
        return instance;
    }

    /**
     * 婴儿参考值表，按 (int)(年龄*100) 索引，userType 为 4 时使用
     */
    public double[][] fatTableMale = {
            {10.2, 11.1, 14.8, 16.3, 18.1},
            {11.3, 12.4, 16.3, 17.8, 19.4},
            {12.5, 13.7, 17.8, 19.4, 21.1},
            {13.1, 14.3, 18.4, 20.0, 21.8},
            {13.4, 14.5, 18.7, 20.3, 22.1},
            {13.5, 14.7, 18.8, 20.5, 22.3},
            {13.6, 14.7, 18.8, 20.5, 22.3},
            {13.7, 14.8, 18.8, 20.5, 22.3},
            {13.6, 14.7, 18.7, 20.4, 22.2},
            {13.6, 14.7, 18.6, 20.3, 22.1},
            {13.5, 14.6, 18.5, 20.1, 22.0},
            {13.4, 14.5, 18.4, 20.0, 21.8},
            {13.4, 14.4, 18.2, 19.8, 21.6},
            {13.3, 14.3, 18.1, 19.7, 21.5},
            {13.2, 14.2, 18.0, 19.6, 21.3},
            {13.1, 14.1, 17.8, 19.4, 21.2},
            {13.1, 14.0, 17.7, 19.3, 21.0},
            {13.0, 13.9, 17.6, 19.1, 20.9},
            {12.9, 13.9, 17.5, 19.0, 20.8},
            {12.9, 13.8, 17.4, 18.9, 20.7},
            {12.8, 13.7, 17.3, 18.8, 20.6},
            {12.8, 13.7, 17.2, 18.7, 20.5},
            {12.7, 13.6, 17.2, 18.7, 20.4},
            {12.7, 13.6, 17.1, 18.6, 20.3},
            {12.7, 13.6, 17.0, 18.5, 20.3},
            {12.8, 13.8, 17.3, 18.8, 20.5},
            {12.8, 13.7, 17.3, 18.8, 20.5},
            {12.7, 13.7, 17.2, 18.7, 20.4},
            {12.7, 13.6, 17.2, 18.7, 20.4},
            {12.7, 13.6, 17.1, 18.6, 20.3},
            {12.6, 13.6, 17.1, 18.6, 20.2},
            {12.6, 13.5, 17.1, 18.5, 20.2},
            {12.5, 13.5, 17.0, 18.5, 20.1},
            {12.5, 13.5, 17.0, 18.5, 20.1},
            {12.5, 13.4, 17.0, 18.4, 20.0},
            {12.4, 13.4, 16.9, 18.4, 20.0},
            {12.4, 13.4, 16.9, 18.4, 20.0},
            {12.4, 13.3, 16.9, 18.3, 19.9},
            {12.3, 13.3, 16.8, 18.3, 19.9},
            {12.3, 13.3, 16.8, 18.3, 19.9},
            {12.3, 13.2, 16.8, 18.2, 19.9},
            {12.2, 13.2, 16.8, 18.2, 19.9},
            {12.2, 13.2, 16.8, 18.2, 19.8},
    };

    /**
     * 婴儿参考值表，按 (int)(年龄*100) 索引，userType 为 5 时使用
     */
    public double[][] fatTableFemale = {
            {10.1, 11.1, 14.6, 16.1, 17.7},
            {10.8, 12.0, 16.0, 17.5, 19.1},
            {11.8, 13.0, 17.3, 19.0, 20.7},
            {12.4, 13.6, 17.9, 19.7, 21.5},
            {12.7, 13.9, 18.3, 20.0, 22.0},
            {12.9, 14.1, 18.4, 20.2, 22.2},
            {13.0, 14.1, 18.5, 20.3, 22.3},
            {13.0, 14.2, 18.5, 20.3, 22.3},
            {13.0, 14.1, 18.4, 20.2, 22.2},
            {12.9, 14.1, 18.3, 20.1, 22.1},
            {12.9, 14.0, 18.2, 19.9, 21.9},
            {12.8, 13.9, 18.0, 19.8, 21.8},
            {12.7, 13.8, 17.9, 19.6, 21.6},
            {12.6, 13.7, 17.7, 19.5, 21.4},
            {12.6, 13.6, 17.6, 19.3, 21.3},
            {12.5, 13.5, 17.5, 19.2, 21.1},
            {12.4, 13.5, 17.4, 19.1, 21.0},
            {12.4, 13.4, 17.3, 18.9, 20.9},
            {12.3, 13.3, 17.2, 18.8, 20.8},
            {12.3, 13.3, 17.1, 18.8, 20.7},
            {12.2, 13.2, 17.0, 18.7, 20.6},
            {12.2, 13.2, 17.0, 18.6, 20.5},
            {12.2, 13.1, 16.9, 18.5, 20.4},
            {12.2, 13.1, 16.9, 18.5, 20.4},
            {12.1, 13.1, 16.8, 18.4, 20.3},
            {12.4, 13.3, 17.1, 18.7, 20.6},
            {12.3, 13.3, 17.0, 18.7, 20.6},
            {12.3, 13.3, 17.0, 18.6, 20.5},
            {12.3, 13.3, 17.0, 18.6, 20.5},
            {12.3, 13.2, 17.0, 18.6, 20.4},
            {12.3, 13.2, 16.9, 18.5, 20.4},
            {12.2, 13.2, 16.9, 18.5, 20.4},
            {12.2, 13.2, 16.9, 18.5, 20.4},
            {12.2, 13.1, 16.9, 18.5, 20.3},
            {12.2, 13.1, 16.8, 18.5, 20.3},
            {12.1, 13.1, 16.8, 18.4, 20.3},
            {12.1, 13.1, 16.8, 18.4, 20.3},
            {12.1, 13.1, 16.8, 18.4, 20.3},
            {12.1, 13.0, 16.8, 18.4, 20.3},
            {12.0, 13.0, 16.8, 18.4, 20.3},
            {12.0, 13.0, 16.8, 18.2, 19.9},
            {12.0, 13.0, 16.8, 18.4, 20.4},
            {12.0, 12.9, 16.8, 18.4, 20.4},
    };

    /**
     * Builds a four-slot range {0, s, r, 1.5r}, each bound passed through CalcUtils.round with 1;
     * the last slot is an open upper end. For s=20, r=55 it starts from {0, 20, 55, 82.5}.
     */
    public double[] buildPairRange(double s, double r) {
        return new double[]{0, CalcUtils.round(s, 1), CalcUtils.round(r, 1), CalcUtils.round(r * 1.5, 1)};
    }

    /**
     * Same arithmetic as buildPairRange, used by the water ranges; keep the two in step if the
     * layout changes.
     */
    public double[] buildShortRange(double p, double q) {
        return new double[]{0, CalcUtils.round(p, 1), CalcUtils.round(q, 1), CalcUtils.round(q * 1.5, 1)};
    }

    /**
     * 计算bmi的值
     */
    public double getBmi() {
        LogUtils.d("0000Calc", "calcBmi: Height " + this.height);
        // A non-positive height gives 0 instead of dividing by zero. Otherwise 70 kg at 175 cm
        // gives 70*10000/30625 ≈ 22.86.
        if (this.height <= 0) {
            return 0;
        } else return (weight * 10000.0D) / (height * height);
    }

    /**
     * Only userType 0 and 2 count here; every gender-split range in this class takes its first
     * branch on this test.
     */
    public boolean isFemale() {
        return this.userType == 0 || this.userType == 2;
    }

    public boolean isUserTypeAboveOne() {
        return this.userType > 1;
    }

    /**
     * True only for user type 4 or 5 with age from 0 up to but not including 1.0; calculate then
     * reports a fixed BMI of 15 and fillScaleInfo uses the infant tables.
     */
    public final boolean isInfant() {
        return (this.userType == 4 || this.userType == 5) && this.age >= 0 && this.age < 1.0;
    }

    /**
     * True for user types below 4 with age above 0.42 and at most 10; calculate sends these to the
     * branch that reports BMI only and marks the rest with makeOtherDataInvalid("child").
     */
    public final boolean isBaby() {
        return this.userType < 4 && this.age > 0.42 && this.age <= 10;
    }

    /**
     * Uses 220 minus age, then takes 60% and 80% and truncates toward zero: age 30 gives 190, so
     * (114, 152).
     */
    public IntPair getTargetHeartRate() {
        double d = 220.0 - this.age;
        return new IntPair((int) (0.6 * d), (int) (0.8 * d));
    }

    /**
     * Weight bounds for BMI 18.5 and 25 at the current height, plus 1.5 times the upper one: 170
     * cm gives 2.89 m², so about 53.5, 72.3 and 108.4 before rounding.
     */
    public double[] getTargetHeartRate2() {
        double low = Math.pow(height / 100.0, 2.0) * 18.5;
        double high = Math.pow(height / 100.0, 2.0) * 25.0;
        return new double[]{0, CalcUtils.round(low, 1), CalcUtils.round(high, 1), CalcUtils.round(high * 1.5, 1)};
    }

    /**
     * Percent deviation of weight from getIdealWeight picks the level: 69 kg against an ideal of
     * 60 is 15% and NORMAL, 80 against 60 is 33.3% and MILD. Bounds are inclusive on the upper
     * side of each band.
     */
    public ScaleInfo.ObesityLevel getObesityLevel() {
        double dValue = ((weight - getIdealWeight()) / getIdealWeight()) * 100;
        if (dValue < -15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (dValue <= 15 && dValue >= -15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (dValue <= 32 && dValue > 15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (dValue <= 52 && dValue > 32) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (dValue <= 74 && dValue > 52) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (dValue > 74) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            // Reached only when dValue is NaN, for example weight and ideal weight both 0; a zero
            // ideal with nonzero weight gives an infinity, which lands in SEVERE or LIGHT.
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    /**
     * -10000.0 is the marker this class uses for a value it does not compute; with it,
     * getObesityLevel gives a deviation near -100% and so LIGHT.
     */
    public double getIdealWeight() {
        return -10000.0;
    }

    public double getMineralRate() {
        return -10000.0;
    }

    /**
     * BMI is accepted from 10 to 60 inclusive; calculate stores 4007 when this is true.
     */
    public final boolean isOutOfRange(double bmiData) {
        return bmiData > 60 || bmiData < 10;
    }

    /**
     * BMI bands with inclusive upper bounds: 16, 17.5, 18.5, 24 and 28; 24.0 exactly is NORMAL and
     * 28.01 is the top band. buildScaleInfo uses this, while calculate writes getNutritionDefault
     * instead.
     */
    public ScaleInfo.NutritionState getNutritionStatus() {
        double bmi = getBmi();
        if (bmi <= 16.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    public ScaleInfo.NutritionState getNutritionDefault() {
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_INVALID;
    }

    /**
     * Applies the percentage from getMineralRate to weight: a rate of 4.5 at 70 kg gives 3.15.
     */
    public double getMineral() {
        return getMineralRate() * weight / 100;
    }

    public double getProteinValue() {
        return -10000.0;
    }

    public double getBodyAgeRaw() {
        return -10000.0;
    }

    public int getMetabolicAge() {
        return -10000;
    }

    public double getPulse() {
        return -10000.0;
    }

    public double getBoneMass() {
        return -10000.0;
    }

    public double getMuscleValue() {
        return -10000.0;
    }

    /**
     * Delegates to getIdealWeight, so an override of that one method changes both the ideal and
     * the standard weight calculate writes.
     */
    public double getStandardWeight() {
        return getIdealWeight();
    }

    public double getBodyFatValue() {
        return -10000.0;
    }

    /**
     * Applies the percentage from getBodyFatValue to weight: 20 at 70 kg gives 14.
     */
    public double getMuscleWeight() {
        return weight * getBodyFatValue() / 100;
    }

    public double getBodyScore() {
        return -10000.0;
    }

    public double getBodyValueBase() {
        return -10000.0;
    }

    public double getBodyAgeValue() {
        return -10000.0;
    }

    public double getBodyScoreValue() {
        return -10000.0;
    }

    public ScaleInfo.BodyShape getBodyShape() {
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_INVALID;
    }

    public double getVisceralFat() {
        return -10000.0;
    }

    public double getBoneScore() {
        return -10000.0;
    }

    public double getVisceralFatValue() {
        return -10000.0;
    }

    public int getScoreValue() {
        return -10000;
    }

    public int getBodyTypeLevel() {
        return -10000;
    }

    public int getRatingValue() {
        return -10000;
    }

    /**
     * Weight at a fixed BMI for the height: 24.2 when isFemale, else 20, e.g. 20*170*170/10000 =
     * 57.8. The 24.2f literal is a float widened to double, so it carries a tiny error.
     */
    public double getIdealBmiWeight() {
        double weightValue = this.isFemale() ? 24.2f : 20.0;
        return weightValue * this.height * this.height / 10000;
    }

    /**
     * Three slots {0, age, 1.5*age}: age 30 gives {0, 30, 45}.
     */
    public double[] getBmiPercentages() {
        return new double[]{0, this.age, this.age * 1.5};
    }

    /**
     * Looks up the infant reference row for (int)(age*100), which must be 0 to 42 to match the 43
     * rows of each table; outside that every slot is -10000.0.
     */
    public double[] getRawBodyValues() {
        double[] resRecord = new double[5];
        // Truncation makes age 0.259 use row 25; a negative age below -0.01 gives a negative index
        // and is caught by the range check.
        int targetAge = (int) (age * 100.0);
        if (targetAge < 0 || targetAge > 42) {
            resRecord[0] = -10000.0;
            resRecord[1] = -10000.0;
            resRecord[2] = -10000.0;
            resRecord[3] = -10000.0;
            resRecord[4] = -10000.0;
            return resRecord;
        }
        // User type 4 reads fatTableMale and 5 reads fatTableFemale; any other type keeps the five
        // zeros of the new array.
        if (userType == 4) {
            resRecord = fatTableMale[targetAge];
        }
        if (userType == 5) {
            resRecord = fatTableFemale[targetAge];
        }
        // CalcUtils.withValue is asked to put 0.0 at index 0, then 1.5 times the last entry at the
        // last index, giving the 0-first, open-top layout the other ranges use.
        double[] expanded = CalcUtils.withValue(resRecord, 0, 0.0);
        return CalcUtils.withValue(expanded, expanded.length - 1, expanded[expanded.length - 1] * 1.5);
    }

    /**
     * Turns the infant row from getRawBodyValues into weights by multiplying each entry by height
     * squared over 10000, the inverse of the BMI formula. The age check repeats the one in
     * getRawBodyValues so an overriding getRawBodyValues cannot bypass it.
     */
    public final double[] getCompositionValues() {
        double[] rawValues = getRawBodyValues();
        double[] compositionValues = new double[rawValues.length];
        int targetAge = (int) (age * 100.0);
        if (targetAge < 0 || targetAge > 42) {
            compositionValues[0] = -10000.0;
            compositionValues[1] = -10000.0;
            compositionValues[2] = -10000.0;
            compositionValues[3] = -10000.0;
            compositionValues[4] = -10000.0;
            return compositionValues;
        }
        for (int i = 0; i < rawValues.length; i++) {
            // Example: height 70 and entry 17.3 give 17.3*4900/10000 = 8.477.
            compositionValues[i] = rawValues[i] * height * height / 10000;
        }
        return compositionValues;
    }

    /**
     * Five slots {0, s1, s2, s3, 1.5*s3}; callers pass the bounds in ascending order.
     */
    public double[] buildTripleRange(double s1, double s2, double s3) {
        // return double list with computed rounding
        return new double[]{0, CalcUtils.round(s1, 1), CalcUtils.round(s2, 1), CalcUtils.round(s3, 1), CalcUtils.round(s3 * 1.5, 1)};
    }

    /**
     * Bounds as fractions of weight, chosen by isFemale and the age bands below 19, 41 and 61. For
     * a non-female type aged 30 at 70 kg: about 14, 23.8, 27.3 and then 40.95. The f literals
     * widen with small float errors before rounding.
     */
    public double[] getBodyFatRange() {
        double v1, v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v1 = 0.09f * weight;
                v2 = 0.2f * weight;
                v3 = 0.25 * weight;
            } else if (age < 41) {
                v1 = 0.1f * weight;
                v2 = 0.21f * weight;
                v3 = 0.26f * weight;
            } else if (age < 61) {
                v1 = 0.11f * weight;
                v2 = 0.22f * weight;
                v3 = 0.27f * weight;
            } else {
                v1 = 0.13f * weight;
                v2 = 0.24f * weight;
                v3 = 0.29f * weight;
            }
        } else {
            if (age < 19) {
                v1 = 0.19f * weight;
                v2 = 0.33f * weight;
                v3 = 0.38f * weight;
            } else if (age < 41) {
                v1 = 0.20f * weight;
                v2 = 0.34f * weight;
                v3 = 0.39f * weight;
            } else if (age < 61) {
                v1 = 0.21f * weight;
                v2 = 0.35f * weight;
                v3 = 0.40f * weight;
            } else {
                v1 = 0.22f * weight;
                v2 = 0.36f * weight;
                v3 = 0.41f * weight;
            }
        }
        return buildTripleRange(v1, v2, v3);
    }

    /**
     * The same bands as getBodyFatRange, given as plain percentages without rounding: isFemale at
     * age 45 gives {0, 11, 22, 27, 40.5}.
     */
    public double[] getBodyFatPercentRange() {
        double v1, v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v1 = 9D;
                v2 = 20D;
                v3 = 25D;
            } else if (age < 41) {
                v1 = 10D;
                v2 = 21D;
                v3 = 26D;
            } else if (age < 61) {
                v1 = 11D;
                v2 = 22D;
                v3 = 27D;
            } else {
                v1 = 13D;
                v2 = 24D;
                v3 = 29D;
            }
        } else {
            if (age < 19) {
                v1 = 19D;
                v2 = 33D;
                v3 = 38D;
            } else if (age < 41) {
                v1 = 20D;
                v2 = 34D;
                v3 = 39D;
            } else if (age < 61) {
                v1 = 21D;
                v2 = 35D;
                v3 = 40D;
            } else {
                v1 = 22D;
                v2 = 36D;
                v3 = 41D;
            }
        }
        return new double[]{0, v1, v2, v3, v3 * 1.5};
    }

    /**
     * Converts weights to percentages of body weight, the inverse of scaleByWeight: 14 at 70 kg
     * gives 20. A zero weight yields infinities or NaN.
     */
    public double[] toPercentages(double[] resDatas) {
        double[] end = new double[resDatas.length];
        for (int i = 0; i < resDatas.length; i++) {
            end[i] = resDatas[i] * 100 / weight;
        }
        return end;
    }

    /**
     * Like getTargetHeartRate2 but with 24 as the upper BMI: 170 cm gives about 53.5, 69.4 and
     * 104.0 before rounding.
     */
    public double[] getBmiWeightRange() {
        double low = Math.pow(height / 100.0, 2.0) * 18.5;
        double high = Math.pow(height / 100.0, 2.0) * 24.0;
        return new double[]{0, CalcUtils.round(low, 1), CalcUtils.round(high, 1), CalcUtils.round(high * 1.5, 1)};
    }

    /**
     * Applies each percentage to body weight: 20 at 70 kg gives 14.
     */
    public double[] scaleByWeight(double[] resDatas) {
        double[] end = new double[resDatas.length];
        for (int i = 0; i < resDatas.length; i++) {
            end[i] = resDatas[i] * weight / 100;
        }
        return end;
    }

    /**
     * Percent bounds by isFemale and the age bands below 19, 31, 41 and 61, e.g. isFemale at 25
     * gives 56.5 and 61.5, then 92.25 as the top slot.
     */
    public double[] getBodyWaterRange() {
        double v1, v2;
        if (isFemale()) {
            if (age < 19) {
                v1 = 57D;
                v2 = 62D;
            } else if (age < 31) {
                v1 = 56.5D;
                v2 = 61.5D;
            } else if (age < 41) {
                v1 = 56D;
                v2 = 61D;
            } else if (age < 61) {
                v1 = 55.5D;
                v2 = 60.5D;
            } else {
                v1 = 55D;
                v2 = 60D;
            }
        } else {
            if (age < 19) {
                v1 = 54D;
                v2 = 60D;
            } else if (age < 31) {
                v1 = 53.5D;
                v2 = 59.5D;
            } else if (age < 41) {
                v1 = 53D;
                v2 = 59D;
            } else if (age < 61) {
                v1 = 52.5D;
                v2 = 58.5D;
            } else {
                v1 = 52D;
                v2 = 58D;
            }
        }
        return buildShortRange(v1, v2);
    }

    /**
     * One value per group and age band (below 19, 30, 50, 70) with 1.5 times it as the second
     * bound.
     */
    public double[] getBmrRange() {
        double v1, v2;
        if (isFemale()) {
            if (age < 19) {
                v1 = 1620D;
            } else if (age < 30) {
                v1 = 1560D;
            } else if (age < 50) {
                v1 = 1561D;
            } else if (age < 70) {
                v1 = 1501D;
            } else {
                v1 = 1398D;
            }
        } else {
            if (age < 19) {
                v1 = 1265D;
            } else if (age < 30) {
                v1 = 1298D;
            } else if (age < 50) {
                v1 = 1302D;
            } else if (age < 70) {
                v1 = 1242D;
            } else {
                v1 = 1035D;
            }
        }
        v2 = v1 * 1.5;
        // Unlike the other ranges this has three slots, e.g. {0, 1560, 2340} for isFemale at 25.
        return new double[]{0, v1, v2};
    }

    /**
     * Fixed percent bounds by isFemale only; the top slot is 1.5 times the upper bound, 88.5 or
     * 75.
     */
    public double[] getWaterRange() {
        if (isFemale()) return (new double[]{0, 49, 59, 59 * 1.5});
        else return (new double[]{0, 40, 50, 50 * 1.5});
    }


    /**
     * Fixed bounds that ignore the user's data.
     */
    public double[] getBasalRange() {
        return new double[]{0, 10, 15, 23};
    }

    /**
     * Fixed bounds, with the usual 1.5 factor giving 22.5.
     */
    public double[] getBodyFatStandard() {
        return new double[]{0, 10, 15, 15 * 1.5};
    }

    /**
     * Percent bounds split by isFemale and age below 19; getProteinScaled uses the same numbers
     * divided by 100 as fractions of weight.
     */
    public double[] getFatRange() {
        double v1, v2;
        if (isFemale()) {
            if (age < 19) {
                v1 = 30D;
                v2 = 75D;
            } else {
                v1 = 25D;
                v2 = 55D;
            }
        } else {
            if (age < 19) {
                v1 = 25D;
                v2 = 65D;
            } else {
                v1 = 20D;
                v2 = 55D;
            }
        }
        return buildPairRange(v1, v2);
    }

    /**
     * Fixed numbers that are the fractions of getBoneMassRange times 100, so changing one table
     * without the other makes them disagree.
     */
    public double[] getFatMassRange() {
        double v1, v2;
        if (isFemale()) {
            if (age < 19) {
                v1 = 10.75D;
                v2 = 46.875D;
            } else {
                v1 = 15.625D;
                v2 = 34.375D;
            }
        } else {
            if (age < 19) {
                v1 = 15.625D;
                v2 = 40.625D;
            } else {
                v1 = 12.5D;
                v2 = 34.375D;
            }
        }
        return buildPairRange(v1, v2);
    }

    public double[] getLeanRange() {
        return new double[]{0, 18.5, 25, 30, 45};
    }

    /**
     * Bounds as fractions of weight: a non-female type of 19 or more at 80 kg gives 10 and 27.5,
     * then 41.25 before rounding.
     */
    public double[] getBoneMassRange() {
        double v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v2 = weight * 0.1075f;
                v3 = weight * 0.46875f;
            } else {
                v2 = weight * 0.15625f;
                v3 = weight * 0.34375f;
            }
        } else {
            if (age < 19) {
                v2 = weight * 0.15625f;
                v3 = weight * 0.40625f;
            } else {
                v2 = weight * 0.125f;
                v3 = weight * 0.34375f;
            }
        }
        return buildPairRange(v2, v3);
    }

    /**
     * The fractions are getBodyWaterRange's percentages divided by 100, written as float values,
     * so each bound is that percentage applied to weight: isFemale at 25 and 60 kg gives about
     * 33.9 and 36.9.
     */
    public double[] getWaterRangeScaled() {
        double v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v2 = 0.5700000166893005f * weight;
                v3 = 0.6200000047683716f * weight;
            } else if (age < 31) {
                v2 = 0.5649999976158142f * weight;
                v3 = 0.6150000095367432f * weight;
            } else if (age < 41) {
                v2 = weight * 0.5600000023841858f;
                v3 = weight * 0.6100000143051147f;
            } else if (age < 61) {
                v2 = weight * 0.5550000071525574f;
                v3 = 0.6050000190734863f * weight;
            } else {
                v2 = weight * 0.550000011920929f;
                v3 = weight * 0.6000000238418579f;
            }
        } else {
            if (age < 19) {
                v2 = 0.5400000214576721f * weight;
                v3 = 0.6000000238418579f * weight;
            } else if (age < 31) {
                v2 = 0.5350000262260437f * weight;
                v3 = weight * 0.5950000286102295f;
            } else if (age < 41) {
                v2 = 0.5299999713897705f * weight;
                v3 = 0.5899999737739563f * weight;
            } else if (age < 61) {
                v2 = weight * 0.5249999761581421f;
                v3 = 0.5849999785423279f * weight;
            } else {
                v2 = 0.5199999809265137f * weight;
                v3 = 0.5799999833106995f * weight;
            }
        }
        return buildShortRange(v2, v3);
    }

    /**
     * Bounds as fractions of weight split by isFemale and age below 19, e.g. 0.142 and 0.3905 for
     * a non-female adult, so 70 kg gives about 9.9 and 27.3.
     */
    public double[] getMuscleRangeScaled() {
        double v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v2 = 0.21299999952316284f * weight;
                v3 = 0.5325000286102295f * weight;
            } else {
                v2 = 0.17749999463558197f * weight;
                v3 = 0.390500009059906f * weight;
            }
        } else {
            if (age < 19) {
                v2 = weight * 0.17749999463558197f;
                v3 = weight * 0.46149998903274536f;
            } else {
                v2 = 0.1420000046491623f * weight;
                v3 = 0.390500009059906f * weight;
            }
        }
        return buildPairRange(v2, v3);
    }

    /**
     * getFatRange's percentages as fractions of weight: isFemale at 25 and 60 kg gives 15 and 33,
     * then 49.5.
     */
    public double[] getProteinScaled() {
        double v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v2 = 0.30000001192092896f * weight;
                v3 = 0.75f * weight;
            } else {
                v2 = 0.25f * weight;
                v3 = 0.550000011920929f * weight;
            }
        } else {
            if (age < 19) {
                v2 = 0.25f * weight;
                v3 = 0.6499999761581421f * weight;
            } else {
                v2 = 0.20000000298023224f * weight;
                v3 = 0.550000011920929f * weight;
            }
        }
        return buildPairRange(v2, v3);
    }

    /**
     * Fixed integer score cut points, independent of the user.
     */
    public int[] getScoreThresholds() {
        return new int[]{0, 60, 70, 80, 90, 100};
    }

    /**
     * Bounds chosen by weight bands, not age: isFemale uses cut points 60 and 75, the other types
     * 45 and 60.
     */
    public double[] getPartFatRange() {
        double v2, v3;
        if (isFemale()) {
            if (weight < 60) {
                v2 = 0.5F;
                v3 = 4.5F;
            } else if (weight < 75) {
                v2 = 2.0F;
                v3 = 6.0F;
            } else {
                v2 = 2.5F;
                v3 = 7.5F;
            }
        } else {
            if (weight < 45) {
                v2 = 0.5F;
                v3 = 3.0F;
            } else if (weight < 60) {
                v2 = 1.8F;
                v3 = 4.2F;
            } else {
                v2 = 2.0F;
                v3 = 6.5F;
            }
        }
        // buildShortRangeHalf rounds only the top slot, so the float literals reach the result
        // widened: 1.8F becomes about 1.7999999523, with 6.3 as the top for a 50 kg non-female
        // type.
        return buildShortRangeHalf(v2, v3);
    }

    /**
     * Three fractions of weight per isFemale and age band below 19, 31, 41 and 61; v2 is always
     * the largest fraction and v3 the middle one.
     */
    public double[] getPartMuscleRange() {
        double v1, v2, v3;
        if (isFemale()) {
            if (age < 19) {
                v1 = weight * 0.77999997138977051f;
                v2 = weight * 0.87999999523162842f;
                v3 = weight * 0.82999998331069946f;
            } else if (age < 31) {
                v1 = weight * 0.7699999809265137f;
                v2 = weight * 0.8759999871253967f;
                v3 = weight * 0.8199999928474426f;
            } else if (age < 41) {
                v1 = weight * 0.7699999809265137f;
                v2 = weight * 0.8700000047683716f;
                v3 = weight * 0.8159999847412109f;
            } else if (age < 61) {
                v1 = weight * 0.7660000324249268f;
                v2 = weight * 0.8659999966621399f;
                v3 = 0.8100000023841858f * weight;
            } else {
                v1 = 0.7599999904632568f * weight;
                v2 = weight * 0.8600000143051147f;
                v3 = 0.8059999942779541f * weight;
            }
        } else {
            if (age < 19) {
                v1 = weight * 0.7360000014305115f;
                v2 = 0.8500000238418579f * weight;
                v3 = weight * 0.7799999713897705f;
            } else if (age < 31) {
                v1 = 0.7300000190734863f * weight;
                v2 = 0.8460000157356262f * weight;
                v3 = 0.7699999809265137f * weight;
            } else if (age < 41) {
                v1 = 0.7260000109672546f * weight;
                v2 = 0.8400000333786011f * weight;
                v3 = 0.7660000324249268f * weight;
            } else if (age < 61) {
                v1 = 0.7200000286102295f * weight;
                v2 = weight * 0.8359999656677246f;
                v3 = weight * 0.7599999904632568f;
            } else {
                v1 = 0.715999960899353f * weight;
                v2 = 0.8299999833106995f * weight;
                v3 = 0.7559999823570251f * weight;
            }
        }
        // Passing v1, v3, v2 puts the bounds in ascending order: isFemale under 19 gives fractions
        // 0.78, 0.83, 0.88 of weight.
        return buildTripleRange(v1, v3, v2);
    }

    /**
     * Sets the female mode flag and starts a new ScaleInfo; returns this so calculate can follow,
     * which consumes and clears the flag.
     */
    public BodyMetricsCalculator withGender(ScaleUserInfo userInfo, double weight, double impedance) {
        this.female = true;
        this.scaleInfo = new ScaleInfo();
        return this;
    }

    /**
     * Sets weightOnly and starts a new ScaleInfo that calculate will keep instead of replacing.
     */
    public BodyMetricsCalculator withWeightOnly(ScaleUserInfo userInfo, double weight, double impedance) {
        this.weightOnly = true;
        this.scaleInfo = new ScaleInfo();
        return this;
    }

    /**
     * Sets partialData and starts a new ScaleInfo that calculate will keep.
     */
    public BodyMetricsCalculator withPartialData(ScaleUserInfo userInfo, double weight, double impedance) {
        this.partialData = true;
        this.scaleInfo = new ScaleInfo();
        return this;
    }

    /**
     * Sets offlineData, not bleData, and starts a new ScaleInfo; calculate then skips the 0 and
     * 65535 impedance test.
     */
    public BodyMetricsCalculator withBleData(ScaleUserInfo userInfo, double scaleKg, int fatPercentage, int muscleRate, int waterRate, int boneKg, int calories, int impedance, boolean weightMeas) {
        this.scaleInfo = new ScaleInfo();
        this.offlineData = true;
        return this;
    }

    /**
     * Sets directInput, which makes calculate skip the infant shortcut, the weight limits and the
     * BMI range check.
     */
    public BodyMetricsCalculator withDirectInput(ScaleUserInfo userInfo, double weight, double impedance) {
        this.directInput = true;
        this.scaleInfo = new ScaleInfo();
        return this;
    }

    /**
     * Builds a BMI-only result without calculate's checks. The four fields must be set first
     * because getBmi and the range getters read them; they stay set for later calls.
     */
    public ScaleInfo buildScaleInfo(ScaleUserInfo userInfo, double mScaleKg) {
        height = userInfo.getHeight();
        age = userInfo.getAge();
        userType = userInfo.getUserType();
        this.weight = mScaleKg;
        // This local ScaleInfo shadows the field, so the pending result of a with* call is left
        // untouched.
        ScaleInfo scaleInfo = new ScaleInfo();
        scaleInfo.lalllo();
        scaleInfo.oa(mScaleKg);
        scaleInfo.OL(getBmi());
        scaleInfo.aOaLo0lLo(getBmiWeightRange());
        scaleInfo.oaaloLLLa(getIdealBmiRange());
        scaleInfo.O0OL(getTargetHeartRate());
        scaleInfo.l00(getObesityLevel().i);
        scaleInfo.oo0(getIdealBmiWeight());
        scaleInfo.alolLa(getNutritionStatus().j);
        return scaleInfo;
    }

    /**
     * Fixed BMI cut points, written into the same slot that getRawBodyValues fills for infants.
     */
    public double[] getIdealBmiRange() {
        return new double[]{0, 18.5, 24, 28, 42};
    }

    /**
     * Sets bleData and starts a new ScaleInfo that calculate will keep.
     */
    public BodyMetricsCalculator useBleData(ScaleUserInfo userInfo, byte[] data) {
        this.scaleInfo = new ScaleInfo();
        this.bleData = true;
        return this;
    }

    /**
     * Main entry: validates input, fills the ScaleInfo and returns it, storing a code through
     * O0laO on the first failed check. Example: type 1, age 30, 175 cm, 70 kg, impedance 500
     * passes every check with BMI 22.86. State is kept in fields, so each call overwrites the
     * previous call's inputs.
     */
    public ScaleInfo calculate(ScaleUserInfo userInfo, double mScaleKg, double trueImp, double impAux, String productType) {
        // Cleared first so a bad impedance from an earlier call does not carry over.
        this.invalidImpedance = false;
        // For the "fat12" product an impedance of 16777215 or 0 is rejected; equals on the literal
        // also handles a null productType.
        if ("fat12".equals(productType) && (trueImp == 16777215 || trueImp == 0)) {
            this.invalidImpedance = true;
        }
        // For "advxhsic" only impedance from 300 to 4000 inclusive is accepted.
        if ("advxhsic".equals(productType) && (trueImp < 300 || trueImp > 4000)) {
            this.invalidImpedance = true;
        }
        // With no mode flag set, a fresh ScaleInfo replaces the previous result; with a flag, the
        // one created by the with* method or useBleData is kept.
        if (!this.bleData) {
            if (!this.offlineData) {
                if (!this.directInput) {
                    if (!this.partialData) {
                        if (!weightOnly) {
                            this.scaleInfo = new ScaleInfo();
                        }
                    }
                }
            }
        }
        // The flags hold for this call only: from here on they are read as locals, and the fields
        // are cleared so that a later call with no with* or useBleData call before it starts afresh.
        boolean partialData = this.partialData, directInput = this.directInput, offlineData = this.offlineData,
                bleData = this.bleData, weightOnly = this.weightOnly, female = this.female;
        this.partialData = this.directInput = this.offlineData = this.bleData = this.weightOnly = this.female = false;
        // A null user gets code 4004 and the method falls through to the final return with nothing
        // else filled.
        if (userInfo == null) {
            scaleInfo.OaolL(4004);
        } else {
            // These fields feed every getter below, so they must be set before any of them is
            // called.
            this.height = userInfo.getHeight();
            this.age = userInfo.getAge();
            this.userType = userInfo.getUserType();
            this.weight = mScaleKg;
            this.impedance = trueImp;
            this.auxValue = impAux;
            this.scaleInfo.oloO(age);
            this.scaleInfo.Ll0O(userType);
            // The cast truncates, so 175.9 is stored as 175.
            this.scaleInfo.ooloaL((int) height);
            this.scaleInfo.oa(mScaleKg);
            // Infants get a fixed BMI of 15 instead of the weight-based one.
            if (isInfant()) {
                this.scaleInfo.OL(15D);
            } else {
                this.scaleInfo.OL(getBmi());
            }
            // Only in a mode set by a with* method or useBleData, a nonzero loaL0aO0l() already on
            // the ScaleInfo ends the call here, before any range or check.
            if (partialData || directInput || offlineData || bleData || weightOnly || female) {
                Log.e("0000Calc", "parse: " + this.scaleInfo.loaL0aO0l());
                if (scaleInfo.loaL0aO0l() != 0) {
                    return scaleInfo;
                }
            }
            // User types 4 and above need 0 < age*100 ≤ 42, i.e. age above 0 and at most 0.42; age
            // 0 or 0.5 gives 4006.
            if (userType >= 4) {
                if ((!(age * 100 > 0)) || (!(age * 100 <= 42))) {
                    scaleInfo.O0laO(4006);
                    return scaleInfo;
                }
            }
            // The reverse rule: a type below 4 with age in (0, 0.42] also gets 4006, so those ages
            // belong to types 4 and 5.
            if ((age * 100 > 0) && (age * 100 <= 42) && (userType < 4)) {
                scaleInfo.O0laO(4006);
            } else {
                // Ranges are written before the remaining checks, so results that later get 4006,
                // 4007, 4008 or 4013 still carry them.
                fillScaleInfo();
                // Weight limit of 250 for "xhtjhw" and 180 for every other product, including
                // null.
                int maxWeight = TextUtils.equals("xhtjhw", productType) ? 250 : 180;
                // isBaby cases skip all following checks and go to the else branch at the end.
                if (!isBaby()) {
                    if (!directInput) {
                        // Infants, unless directInput is set, get BMI 15, code 0 and sentinel
                        // values in every other field.
                        if (isInfant()) {
                            this.scaleInfo.OL(15D);
                            this.scaleInfo.O0laO(0);
                            makeOtherDataInvalid("baby");
                            return scaleInfo;
                        } else if (mScaleKg < 25 || mScaleKg > maxWeight) {
                            // Weights below 25 or above the product limit give 4013; directInput
                            // skips this test.
                            scaleInfo.O0laO(4013);
                            return scaleInfo;
                        }
                    }
                    // For withBleData or withDirectInput results that already report a nonzero
                    // loaL0aO0l(), the ranges are written again and the result is returned without
                    // the remaining checks.
                    if ((offlineData || directInput) && scaleInfo.loaL0aO0l() != 0) {
                        fillScaleInfo();
                        return scaleInfo;
                    } else {
                        // Height must lie in [10, 226].
                        if (height < 10 || height > 226) {
                            scaleInfo.O0laO(4006);
                            return scaleInfo;
                        } else {
                            // Age must be above 0 and at most 150.
                            if (age <= 0 || age > 150) {
                                scaleInfo.O0laO(4006);
                                return scaleInfo;
                            } else {
                                // Only user types 0 to 5 are accepted; types above 5 with age at
                                // most 0.42 reach this check and get 4006.
                                if (userType > 5 || userType < 0) {
                                    scaleInfo.O0laO(4006);
                                    return scaleInfo;
                                } else {
                                    scaleInfo.O0OL(getTargetHeartRate());
                                    scaleInfo.o0OalLa(impedance);
                                    // Outside withBleData data, 0 and 65535 mark the impedance as
                                    // unusable, in addition to the product-specific checks made at
                                    // the start.
                                    if (!offlineData && (impedance == 0 || impedance == 65535)) {
                                        invalidImpedance = true;
                                    }
                                    if (invalidImpedance) {
                                        scaleInfo.O0laO(4008);
                                        return scaleInfo;
                                    } else {
                                        // BMI outside 10 to 60 gives 4007, except for directInput.
                                        if (!directInput) {
                                            if (isOutOfRange(getBmi())) {
                                                scaleInfo.O0laO(4007);
                                                return scaleInfo;
                                            }
                                        }
                                        // Ideal weight and obesity level are written even when the
                                        // detailed values below are not.
                                        scaleInfo.oo0(getIdealWeight());
                                        scaleInfo.l00(getObesityLevel().i);
                                        // The detailed values are written only when no code is set
                                        // and getBodyFatValue is positive; with this class's
                                        // -10000.0 the block is skipped.
                                        if (scaleInfo.loaL0aO0l() == 0 && getBodyFatValue() > 0) {
                                            scaleInfo.o0ool(getBodyFatValue());
                                            scaleInfo.LLL0(getMuscleWeight());
                                            scaleInfo.oaol(getBoneScore());
                                            scaleInfo.O0aoO(getBodyAgeValue());
                                            scaleInfo.OaO(getProteinValue());
                                            scaleInfo.lLll(getMineralRate());
                                            scaleInfo.Oo00aa(getMineral());
                                            scaleInfo.lLoa(getPulse());
                                            scaleInfo.LaoO0(getBodyValueBase());
                                            scaleInfo.Oaall0O(getScoreValue());
                                            scaleInfo.oOlOalLlo(getBodyTypeLevel());
                                            scaleInfo.OalOOLao(getMetabolicAge());
                                            scaleInfo.llaL(getBodyAgeRaw());
                                            scaleInfo.ooa0LL(getStandardWeight());
                                            scaleInfo.alla0alLL(getMuscleValue());
                                            scaleInfo.ao0O(getBodyScore());
                                            scaleInfo.OOo0(getBoneMass());
                                            scaleInfo.la(getBodyScoreValue());
                                            scaleInfo.oOo(getVisceralFat());
                                            scaleInfo.oL(getVisceralFatValue());
                                            scaleInfo.OLOOLLlo(getBodyShape().m);
                                            scaleInfo.alolLa(getNutritionDefault().j);
                                            scaleInfo.loolLLL(getRatingValue());
                                        }
                                        return scaleInfo;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // isBaby path: BMI is given with code 0, changed to 4007 when it is outside 10
                    // to 60.
                    this.scaleInfo.OL(getBmi());
                    this.scaleInfo.alolLa(getNutritionDefault().j);
                    this.scaleInfo.O0laO(0);
                    if (isOutOfRange(getBmi())) {
                        this.scaleInfo.O0laO(4007);
                    }
                    // The fields other than BMI, the nutrition value and the ranges get the
                    // sentinel values.
                    makeOtherDataInvalid("child");
                }
            }
        }
        return scaleInfo;
    }

    /**
     * Writes the reference ranges into scaleInfo; it reads height, age, weight and userType, so
     * those must be set first, and scaleInfo must not be null.
     */
    public final void fillScaleInfo() {
        scaleInfo.Laaola(getTargetHeartRate2());
        // Infants get the table row and its height-based weights in the two slots that other users
        // fill with the BMI cut points and the BMI weight range; every other user gets the full
        // set of adult ranges.
        if (isInfant()) {
            scaleInfo.oaaloLLLa(getRawBodyValues());
            scaleInfo.aOaLo0lLo(getCompositionValues());
        } else {
            scaleInfo.oaaloLLLa(getIdealBmiRange());
            scaleInfo.aOaLo0lLo(getBmiWeightRange());
            scaleInfo.oal(getLeanRange());
            scaleInfo.aoL(getBodyFatPercentRange());
            scaleInfo.O0LL(getBodyFatRange());
            scaleInfo.ooaoaOL(getBodyWaterRange());
            scaleInfo.O0oaa(getWaterRangeScaled());
            scaleInfo.aL(getFatRange());
            scaleInfo.lOa(getProteinScaled());
            scaleInfo.oalOOllL(getFatMassRange());
            scaleInfo.O00oOllLL(getBoneMassRange());
            scaleInfo.OlLLLoL(getPartFatRange());
            scaleInfo.LLl0Lola(getBasalRange());
            scaleInfo.L0(getBodyFatStandard());
            scaleInfo.OooaoO(getWaterRange());
            scaleInfo.aaLl(getMuscleRangeScaled());
            scaleInfo.oaO(getBmrRange());
            scaleInfo.aO(getPartMuscleRange());
            scaleInfo.aOOao0oa(getBmiPercentages());
            scaleInfo.lOaL(getScoreThresholds());
        }
    }

    /**
     * Writes -10000 into every per-person value and the ideal weight, leaving BMI and the ranges
     * as they are; object must be non-null since equals is called on it.
     */
    public final void makeOtherDataInvalid(String object) {
        LogUtils.i("0000Calc", "makeOtherDataInvalid: ");
        // Only "baby" also writes -10000 through alolLa; the 23 calls after it run for any
        // argument.
        if (object.equals("baby")) {
            scaleInfo.alolLa(-10000);
        } else if (object.equals("child")) {

        }
        scaleInfo.o0ool(-10000.0);
        scaleInfo.LLL0(-10000.0);
        scaleInfo.oaol(-10000.0);
        scaleInfo.O0aoO(-10000.0);
        scaleInfo.OaO(-10000.0);
        scaleInfo.lLll(-10000.0);
        scaleInfo.Oo00aa(-10000.0);
        scaleInfo.lLoa(-10000.0);
        scaleInfo.LaoO0(-10000.0);
        scaleInfo.Oaall0O(-10000);
        scaleInfo.oOlOalLlo(-10000);
        scaleInfo.OalOOLao(-10000);
        scaleInfo.llaL(-10000.0);
        scaleInfo.ooa0LL(-10000.0);
        scaleInfo.alla0alLL(-10000.0);
        scaleInfo.ao0O(-10000.0);
        scaleInfo.OOo0(-10000.0);
        scaleInfo.la(-10000.0);
        scaleInfo.oOo(-10000.0);
        scaleInfo.oL(-10000.0);
        scaleInfo.OLOOLLlo(-10000);
        scaleInfo.oo0(-10000.0);
        scaleInfo.loolLLL(-10000);
    }

    /**
     * Forwards to calculate with an auxiliary value of 0.0; the impedance argument is still passed
     * on and checked.
     */
    public ScaleInfo calculateWithoutImpedance(ScaleUserInfo userInfo, double mScaleKg, double trueImp, String productType) {
        return calculate(userInfo, mScaleKg, trueImp, 0.00D, productType);
    }

    /**
     * Like buildShortRange but only the top slot 1.5*v2 goes through CalcUtils.round, so v1 and v2
     * are returned as given.
     */
    public double[] buildShortRangeHalf(double v1, double v2) {
        return new double[]{0, v1, v2, CalcUtils.round(1.5 * v2, 1)};
    }

    /**
     * Pair of ints with public fields, returned by getTargetHeartRate as lower and upper value.
     */
    public static class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }
    }
}
