/*
 * Builds a Health Connect total-calories-burned exercise completion goal from a single Energy
 * value by calling its public constructor directly.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.ExerciseCompletionGoal;
import android.health.connect.datatypes.units.Energy;

public final class ExerciseGoalFactory {
    public static ExerciseCompletionGoal.TotalCaloriesBurnedGoal createTotalCaloriesBurnedGoal(
            Energy energy
    ) {
        return new ExerciseCompletionGoal.TotalCaloriesBurnedGoal(energy);
    }
}
