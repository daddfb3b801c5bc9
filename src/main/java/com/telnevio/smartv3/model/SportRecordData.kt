package com.telnevio.smartv3.model

import android.os.Parcel
import android.os.Parcelable
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout

/**
 * One sport record as the sport screens show it: a workout saved from the watch (mSource 2) or
 * recorded by the phone (mSource 1). Times in milliseconds, mDuration in seconds, mDistance in
 * metres, mCalorie in kcal.
 */
class SportRecordData(
    var mWorkoutId: Int = 0,
    var mSource: Int = 0,
    var mMode: Int = 0,
    var mStart: Long = 0,
    var mEnd: Long = 0,
    var mDuration: Int = 0,
    var mDistance: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
) : Parcelable {
    constructor(workout: Workout) : this(
        workout.mId, if (workout.mSource == 1) 1 else 2, workout.mMode, workout.mStart, workout.mEnd,
        workout.mDuration, workout.mDistance, workout.mStep, workout.mCalorie
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mWorkoutId); dest.writeInt(mSource); dest.writeInt(mMode); dest.writeLong(mStart)
        dest.writeLong(mEnd); dest.writeInt(mDuration); dest.writeInt(mDistance); dest.writeInt(mStep); dest.writeInt(mCalorie)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SportRecordData> {
        override fun createFromParcel(source: Parcel) = SportRecordData(
            source.readInt(), source.readInt(), source.readInt(), source.readLong(), source.readLong(),
            source.readInt(), source.readInt(), source.readInt(), source.readInt()
        )

        override fun newArray(size: Int): Array<SportRecordData?> = arrayOfNulls(size)
    }
}

/** The saved workouts, newest first, [count] of them from [offset] on. */
fun getSportRecordList(offset: Int, count: Int): List<SportRecordData> =
    MyDb.mDatabase.workoutDao().getPage(offset, count).map { SportRecordData(it) }
