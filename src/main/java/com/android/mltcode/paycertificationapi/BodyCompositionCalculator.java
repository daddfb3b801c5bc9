/*
 * Computes body-composition readings for one person from the inherited sex, height, age, weight
 * and impedance fields, as fixed formulas or as reference ranges and enum categories picked by sex
 * and by height or age bands. Several results build on others: getMineral feeds getBoneMass,
 * getPulse, getMineralRate and getVisceralFatValue, getMineralRate feeds getBodyShape, and
 * getIdealWeight feeds getBodyScoreValue and getObesityLevel. Nothing is cached, so every call
 * recomputes from the current field values.
 */
package com.android.mltcode.paycertificationapi;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyCompositionCalculator extends BodyMetricsCalculator {
    /**
     * Five rows of six coefficients; the array is public, static and not final, so a write through
     * it affects every instance.
     */
    public static double[][] lmsCoefficients = {
            {1.6619999408721924, 0.0008900000248104334, 0.38999998569488525, 0.0010000000474974513,
                    3.299999952316284, 0.08100000023841858},
            {2.877000093460083, 0.0008999999845400453, 0.3919999897480011, 0.0009500000160187483, 4.5,
                    0.0689999982714653},
            {4.826000213623047, 0.0009058000287041068, 0.38999998569488525, 0.0008999999845400453,
                    6.310999870300293, 0.044199999421834946},
            {6.770999908447266, 0.0009121000184677541, 0.3919999897480011, 0.0008299999753944576, 8.5,
                    0.01899999938905239},
            {10.659000396728516, 0.0009247999987564981, 0.38999998569488525, 0.0006900000153109431,
                    12.890000343322754, 0.009999999776482582}};
    public int detailLevel = 2;

    @Override
    public double getProteinValue() {
        throw null;
    }

    /**
     * Chooses a [min, max] band by sex and height: females split at 160 and 170, others at 150 and
     * 160, and a height equal to a split point falls in the higher band; e.g. a female of height
     * 165 gets 44.0 to about 52.4. getVisceralFatValue and getBodyShape repeat these band values.
     */
    @Override
    public double[] getProteinRange() {
        double min;
        double max;
        if (isFemale()) {
            if (height < 160.0) {
                min = 38.5;
                max = 46.5;
            } else if (height < 170.0) {
                min = 44.0;
                max = 52.400001525878906;
            } else {
                min = 49.400001525878906;
                max = 59.400001525878906;
            }
        } else if (height < 150.0) {
            min = 21.899999618530273;
            max = 34.70000076293945;
        } else if (height < 160.0) {
            min = 32.900001525878906;
            max = 37.5;
        } else {
            min = 36.5;
            max = 42.5;
        }
        return buildPairRangeRaw(min, max);
    }

    @Override
    public double getBodyFat() {
        throw null;
    }

    @Override
    public double getBodyFatValue() {
        throw null;
    }

    /**
     * Bands by sex and age with splits at 40 and 60, where an age equal to a split falls in the
     * older band; e.g. a male aged 45 gets about 64.9 to 75.0, and a female of the same age about
     * 69.9 to 79.0.
     */
    @Override
    public double[] getFatRange() {
        if (isFemale()) {
            if (age < 40) {
                return buildPairRangeRaw(72.9000015258789d,
                        82.0d);
            }
            if (age < 60) {
                return buildPairRangeRaw(69.9000015258789d,
                        79.0d);
            }
            return buildPairRangeRaw(66.9000015258789d,
                    77.0d);
        } else if (age < 40) {
            return buildPairRangeRaw(67.9000015258789d,
                    77.0d);
        } else {
            if (age < 60) {
                return buildPairRangeRaw(64.9000015258789d,
                        75.0d);
            }
            return buildPairRangeRaw(61.900001525878906d,
                    72.0d);
        }
    }

    @Override
    public double getBoneMass() {
        // A fixed 0.71 fraction of getMineral().
        return getMineral() * 0.7099999785423279d;
    }

    @Override
    public double getPulse() {
        // getMineral minus getBodyAgeValue, which is weight times getBodyFatValue divided by 100.
        return getMineral() - getBodyAgeValue();
    }

    @Override
    public double getPulseRate() {
        // getPulse as a percent of weight; a weight of 0 gives an infinite or NaN result rather
        // than an exception, as with any double division.
        return (getPulse() * 100.0d) / weight;
    }

    @Override
    public double getBodyScoreValue() {
        // Positive when weight is above getIdealWeight and negative below; e.g. a male of height
        // 175 weighing 70 gets 70 - (175 - 100) * 0.8 = 10.
        return weight - getIdealWeight();
    }

    /**
     * Linear formula per sex over height, age, weight and impedance; e.g. a female of height 160,
     * age 30, weight 55 and impedance 500 gives 17.0282 - 37.92 + 3.777 + 20.735 + 0.7, about
     * 4.32, which the cast truncates to 4.
     */
    @Override
    public int getBodyAge() {
        int bodyAge;
        if (isFemale()) {
            bodyAge = (int) (17.0282 - height * 0.237 + age * 0.1259 + weight * 0.377
                    + impedance * 0.00139999995008111);
        } else {
            bodyAge = (int) (weight * 0.3857 - height * 0.0671 - age * 0.2806
                    + impedance * 0.00430000014603138 - 1.976);
        }
        // The int cast truncates toward zero, so every raw value below 1, negatives included,
        // comes out as 1.
        if (bodyAge < 1) {
            return 1;
        }
        return bodyAge;
    }

    @Override
    public double getBodyAgeValue() {
        return weight * getBodyFatValue() / 100.0;
    }

    /**
     * Divides lean mass, (1 - getBodyFat/100) * weight, by a reference mass from a power law in
     * weight and height, then turns that ratio and body fat into two deviation scores, each
     * measured from a per-sex center and divided by a per-sex scale.
     */
    @Override
    public int getBodyTypeLevel() {
        double basicWeight = Math.pow(weight, 0.4440000057220459) * Math.pow(height, 0.6629999876022339)
                * 88.83000183105469 / 10000.0;
        double bodyFat = getBodyFat();
        double weightControl = (1.0 - bodyFat / 100.0) * weight;
        boolean female = isFemale();
        double ageFactor = 0.10000000149011612;
        double currentValue = weightControl / basicWeight;
        double temp1;
        double temp2;
        if (female) {
            temp1 = (34.667999267578125 - currentValue) / 0.10000000149011612;
            temp2 = (bodyFat - 10.739999771118164) / 0.258899986743927;
            ageFactor = 0.20000000298023224;
        } else {
            temp1 = (28.746000289916992 - currentValue) / 0.03200000151991844;
            temp2 = (bodyFat - 21.989999771118164) / 0.09700000286102295;
        }
        // Blends age with the mean of the two scores: for males age carries 0.9 and the mean 0.1,
        // for females 0.8 and 0.2; e.g. a male aged 30 with a mean score of 25 gets about 27 + 2.5
        // = 29.5, truncated to 29.
        return (int) ((1.0 - ageFactor) * age + ageFactor * (temp1 + temp2) / 2.0);
    }

    /**
     * Each cutoff is an inclusive upper bound, so a BMI of exactly 24.0 is NORMAL and one just
     * above it is OVERNUTRITION; anything above 28.0 falls to the last case.
     */
    @Override
    public ScaleInfo.NutritionState getNutritionDefault() {
        double bmi = getBmi();
        if (bmi <= 16.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (bmi <= 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public double getBodyAgeRaw() {
        // A fixed -10000.0, independent of every inherited field.
        return -10000.0d;
    }

    /**
     * (height - 100) times 0.9 for females or 0.8 otherwise; e.g. a female of height 160 gets 54.
     * Heights of 100 or less give zero or negative values.
     */
    @Override
    public double getIdealWeight() {
        double k;
        if (isFemale()) {
            k = 0.8999999761581421d;
        } else {
            k = 0.800000011920929d;
        }
        return (((double) height) - 100.0d) * k;
    }

    @Override
    public double getFatWeight() {
        return weight - getMuscleWeight();
    }

    @Override
    public double getMineral() {
        // Starts from the same weight minus getMuscleWeight difference as getFatWeight and also
        // subtracts getProteinValue.
        return (weight - getMuscleWeight()) - getProteinValue();
    }

    /**
     * Picks a reference percent by sex and age, takes that share of weight as a standard, and
     * returns how far getMuscleWeight exceeds it, never below 0; e.g. a male aged 35 weighing 80
     * gets 23.4 percent, a standard of 18.72, and with a muscle weight of 20 returns about 1.28.
     */
    @Override
    public double getVisceralFat() {
        boolean female = isFemale();
        double percent = 17.0;
        double age = this.age;
        if (female) {
            // Only ages 10 to 17 keep the 17.0 default; younger ages fail the first test too and
            // take the up-to-30 value of 18.0.
            if (!(age >= 10.0) || !(age <= 17.0)) {
                percent = age <= 30.0 ? 18.0
                        : age <= 40.0 ? 18.399999618530273 : age <= 60.0 ? 19.0 : 19.399999618530273;
            }
        } else {
            // For males, ages under 10 also reach the up-to-30 value of 23.0.
            percent = age >= 10.0 && age <= 17.0 ? 22.0
                    : age <= 30.0 ? 23.0
                    : age <= 40.0 ? 23.399999618530273 : age <= 60.0 ? 24.0 : 24.399999618530273;
        }
        double standardValue = percent * weight / 100.0;
        double excess = getMuscleWeight() - standardValue;
        if (excess < 0.0) {
            return 0.0;
        }
        return excess;
    }

    /**
     * Takes the lower bound of the same height bands as getProteinRange and returns getMineral
     * minus that bound when getMineral is below it, else 0, so the result is never positive; e.g.
     * a male of height 155 with a mineral value of 30 gets 30 - 32.9 = -2.9.
     */
    @Override
    public double getVisceralFatValue() {
        double[] range = new double[2];
        double visceralFat = getMineral();
        if (isFemale()) {
            if (height < 160.0) {
                range[0] = 38.5;
                range[1] = 46.5;
            } else if (height < 170.0) {
                range[0] = 44.0;
                range[1] = 52.400001525878906;
            } else {
                range[0] = 49.400001525878906;
                range[1] = 59.400001525878906;
            }
        } else if (height < 150.0) {
            range[0] = 21.899999618530273;
            range[1] = 34.70000076293945;
        } else if (height < 160.0) {
            range[0] = 32.900001525878906;
            range[1] = 37.5;
        } else {
            range[0] = 36.5;
            range[1] = 42.5;
        }
        double min = range[0];
        if (visceralFat < min) {
            return visceralFat - min;
        }
        return 0.0;
    }

    @Override
    public ScaleInfo.ObesityLevel getObesityLevel() {
        // Percent by which weight differs from getIdealWeight; e.g. an ideal of 60 and a weight of
        // 72 give 20, which is OVERWEIGHT.
        double weightControlRate = ((weight - getIdealWeight()) / getIdealWeight()) * 100.0d;
        if (weightControlRate < -15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }
        if (weightControlRate <= 15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }
        if (weightControlRate <= 32.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (weightControlRate <= 52.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }
        if (weightControlRate <= 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        if (weightControlRate > 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        }
        // Reached only when the rate is NaN, such as weight and ideal weight both 0, because any
        // other double meets one of the tests above; a zero ideal weight with a nonzero weight
        // gives an infinite rate, landing in LIGHT or SEVERE.
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    // Averages a BMI score and a body fat score, clamped to [10, 100].
    @Override
    public int getSkeletonLevel() {
        // Each half uses base + (1 - |center - x| / |center - edge|) * span, which equals base +
        // span when x is at the center. For BMI up to 18.5 the score runs from 50 at 0 to 84 at
        // 18.5, between 18.5 and 25 it peaks at 100 at 22, and from 25 it falls from 84 as BMI
        // grows.
        double bmi = getBmi();
        double bmiCenter = 18.5;
        double fatBase = 50.0;
        double fatSpan = 34.0;
        double fatEdge = 0.0;
        double fatCenter = 16.0;
        double bmiBase;
        double bmiSpan;
        double bmiEdge;
        if (bmi <= 18.5) {
            bmiBase = 50.0;
            bmiSpan = 34.0;
            bmiEdge = 0.0;
        } else if (bmi < 25.0) {
            bmiEdge = 18.5;
            bmiCenter = 22.0;
            bmiBase = 84.0;
            bmiSpan = 16.0;
        } else {
            bmiBase = 30.0;
            bmiSpan = 54.0;
            bmiCenter = 25.0;
            bmiEdge = 0.0;
        }
        double score1 = bmiBase + (1.0 - Math.abs(bmiCenter - bmi) / Math.abs(bmiCenter - bmiEdge)) * bmiSpan;
        double bodyFatValue = getBodyFat();
        double age = this.age;
        // Body fat bands depend on age groups 10 to 17, up to 30, up to 40, up to 60 and above,
        // with ages under 10 taking the up-to-30 group. Within a group, fat at or below a low
        // cutoff keeps base 50 and span 34 with the cutoff as center and 0 as edge, a middle band
        // uses base 84 and span 16 around a mid center with the upper cutoff as edge, and fat at
        // or above the upper cutoff uses base 30 and span 54 centered on that cutoff.
        if (!(age >= 10.0) || !(age <= 17.0)) {
            if (!(age <= 30.0)) {
                if (age <= 40.0) {
                    if (bodyFatValue <= 13.1) {
                        fatCenter = 13.100000381469727;
                    } else {
                        fatCenter = 18.399999618530273;
                        if (!(bodyFatValue < 18.4)) {
                            fatBase = 30.0;
                            fatSpan = 54.0;
                        } else {
                            fatEdge = fatCenter;
                            fatBase = 84.0;
                            fatSpan = 16.0;
                            fatCenter = 15.5;
                        }
                    }
                } else if (age <= 60.0) {
                    if (bodyFatValue <= 13.5) {
                        fatCenter = 13.5;
                    } else if (bodyFatValue < 19.0) {
                        fatEdge = 19.0;
                        fatBase = 84.0;
                        fatSpan = 16.0;
                    } else {
                        fatCenter = 19.0;
                        fatBase = 30.0;
                        fatSpan = 54.0;
                    }
                } else if (bodyFatValue <= 14.1) {
                    fatCenter = 14.100000381469727;
                } else {
                    fatCenter = 19.399999618530273;
                    if (!(bodyFatValue < 19.4)) {
                        fatBase = 30.0;
                        fatSpan = 54.0;
                    } else {
                        fatEdge = fatCenter;
                        fatBase = 84.0;
                        fatSpan = 16.0;
                        fatCenter = 16.5;
                    }
                }
            } else if (bodyFatValue <= 12.5) {
                fatCenter = 12.5;
            } else if (bodyFatValue < 18.0) {
                fatEdge = 18.0;
                fatSpan = 16.0;
                fatCenter = 15.0;
                fatBase = 84.0;
            } else {
                fatCenter = 18.0;
                fatBase = 30.0;
                fatSpan = 54.0;
            }
        } else if (bodyFatValue <= 12.1) {
            fatCenter = 12.100000381469727;
        } else if (!(bodyFatValue < 17.0)) {
            fatBase = 30.0;
            fatSpan = 54.0;
            fatCenter = 17.0;
        } else {
            fatBase = 84.0;
            fatSpan = 16.0;
            fatEdge = 17.0;
            fatCenter = 14.5;
        }
        // Equal-weight average of the two scores; e.g. BMI 20 scores 84 + (1 - 2/3.5) * 16, about
        // 90.9, and a 25-year-old at 20 percent fat scores 30 + (1 - 2/18) * 54 = 78, averaging
        // about 84.4.
        double score = score1 * 0.5
                + (fatBase + (1.0 - Math.abs(fatCenter - bodyFatValue) / Math.abs(fatCenter - fatEdge)) * fatSpan) * 0.5;
        if (score > 100.0) {
            score = 100.0;
        }
        // Scores under 10 are raised to 10 before rounding; Math.round returns a long, which the
        // cast narrows to int, e.g. 84.4 gives 84.
        return (int) Math.round(!(score < 10.0) ? score : 10.0);
    }

    /**
     * Rates body fat and getMineralRate each as level 1, 2 or 3 (below, within or above a band),
     * then maps the pair to one of nine shapes. Fat bands depend on sex and on age, with inclusive
     * upper bounds at 18, 40 and 60.
     */
    @Override
    public ScaleInfo.BodyShape getBodyShape() {
        double bodyFatRate = getBodyFat();
        double mineralRate = getMineralRate();
        double fatValue;
        if (isFemale()) {
            if (age <= 18.0d) {
                if (bodyFatRate < 9.0d) {
                    fatValue = 1.0d;
                } else if (bodyFatRate <= 21.0d) {
                    fatValue = 2.0d;
                } else {
                    fatValue = 3.0d;
                }
            } else if (age <= 40.0d) {
                if (bodyFatRate < 10.0d) {
                    fatValue = 1.0d;
                } else if (bodyFatRate <= 21.0d) {
                    fatValue = 2.0d;
                } else {
                    fatValue = 3.0d;
                }
            } else if (age <= 60.0d) {
                if (bodyFatRate < 11.0d) {
                    fatValue = 1.0d;
                } else if (bodyFatRate <= 22.0d) {
                    fatValue = 2.0d;
                } else {
                    fatValue = 3.0d;
                }
            } else if (bodyFatRate < 13.0d) {
                fatValue = 1.0d;
            } else if (bodyFatRate <= 24.0d) {
                fatValue = 2.0d;
            } else {
                fatValue = 3.0d;
            }
        } else if (age <= 18.0d) {
            if (bodyFatRate < 19.0d) {
                fatValue = 1.0d;
            } else if (bodyFatRate <= 33.0d) {
                fatValue = 2.0d;
            } else {
                fatValue = 3.0d;
            }
        } else if (age <= 40.0d) {
            if (bodyFatRate < 20.0d) {
                fatValue = 1.0d;
            } else if (bodyFatRate <= 34.0d) {
                fatValue = 2.0d;
            } else {
                fatValue = 3.0d;
            }
        } else if (age <= 60.0d) {
            if (bodyFatRate < 21.0d) {
                fatValue = 1.0d;
            } else if (bodyFatRate <= 35.0d) {
                fatValue = 2.0d;
            } else {
                fatValue = 3.0d;
            }
        } else if (bodyFatRate < 22.0d) {
            fatValue = 1.0d;
        } else if (bodyFatRate <= 36.0d) {
            fatValue = 2.0d;
        } else {
            fatValue = 3.0d;
        }
        // Muscle bands use the same values as getProteinRange by sex and height; here a height of
        // exactly 170 for females or exactly 160 for others stays in the middle band.
        double muscleValue;
        if (isFemale()) {
            if (height < 160.0) {
                if (mineralRate < 38.5d) {
                    muscleValue = 1.0d;
                } else if (mineralRate <= 46.5d) {
                    muscleValue = 2.0d;
                } else {
                    muscleValue = 3.0d;
                }
            } else if (height <= 170.0) {
                if (mineralRate < 44.0d) {
                    muscleValue = 1.0d;
                } else if (mineralRate <= 52.400001525878906d) {
                    muscleValue = 2.0d;
                } else {
                    muscleValue = 3.0d;
                }
            } else if (mineralRate < 49.400001525878906d) {
                muscleValue = 1.0d;
            } else if (mineralRate <= 59.400001525878906d) {
                muscleValue = 2.0d;
            } else {
                muscleValue = 3.0d;
            }
        } else if (height < 150.0) {
            if (mineralRate < 21.899999618530273d) {
                muscleValue = 1.0d;
            } else if (mineralRate <= 34.70000076293945d) {
                muscleValue = 2.0d;
            } else {
                muscleValue = 3.0d;
            }
        } else if (height <= 160.0) {
            if (mineralRate < 32.900001525878906d) {
                muscleValue = 1.0d;
            } else if (mineralRate <= 37.5d) {
                muscleValue = 2.0d;
            } else {
                muscleValue = 3.0d;
            }
        } else if (mineralRate < 36.5d) {
            muscleValue = 1.0d;
        } else if (mineralRate <= 42.5d) {
            muscleValue = 2.0d;
        } else {
            muscleValue = 3.0d;
        }
        // Fat level picks the row and muscle level the column: fat 1 gives SLENDER, LEAN,
        // WELL_BUILT, fat 2 gives SLIM, FIT, ATHLETIC, and fat 3 gives HIDDEN_FAT, CHUBBY, BEEFY
        // for muscle 1, 2 and 3.
        if (fatValue == 1.0d && muscleValue == 1.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (fatValue == 1.0d && muscleValue == 2.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (fatValue == 1.0d && muscleValue == 3.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (fatValue == 2.0d && muscleValue == 1.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (fatValue == 2.0d && muscleValue == 2.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (fatValue == 2.0d && muscleValue == 3.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if (fatValue == 3.0d && muscleValue == 1.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (fatValue == 3.0d && muscleValue == 2.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (fatValue == 3.0d && muscleValue == 3.0d) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    /**
     * getMineral as a percent of weight; e.g. 30 of 60 gives 50.
     */
    @Override
    public double getMineralRate() {
        return (getMineral() * 100.0d) / weight;
    }
}
