/*
 * Builds the personal-best rows for a sport records screen from a list of Workout entities that
 * the caller supplies. getMySportRecordList reads the user's unit from stored JSON and loads
 * segmentation rows for the mode. It hands both to one builder, chosen by mode (10, 11, 13, or the
 * running default), which appends MySportRecordList rows to a shared list in a fixed order. The
 * distance builders add a farthest-distance row, a longest-duration row and then one fastest-time
 * row per target distance, each computed by getItemTime from segment splits, from the best speed
 * or pace, or from both. getTime, metreToRulerQCY and metreToRulerNumber format the values shown.
 */
package com.telnevio.smartv3.model

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.getDistanceUnitRes
import com.android.mltcode.paycertificationapi.metreToDistance
import com.android.mltcode.paycertificationapi.metreToDistanceNumber
import com.android.mltcode.paycertificationapi.metreToShortDistance
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutSegmentation
import com.telnevio.smartv3.util.getResString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object MySportRecordModel {
    //获取距离单位
    fun getSportDistanceUnit(unit: Int, distance: Int): String = metreToDistance(
        distance,
        unit
    ).let {
        // unit 0 picks the kilometre template and any other value picks the mile template; the
        // result of metreToDistance is passed in as the format argument.
        if (unit == 0){
            StringUtils.getString(R.string.fastest_km_time, it)
        }else{
            StringUtils.getString(R.string.fastest_mi_time, it)
        }
    }

    //获取游泳距离单位
    fun getSwimmingDistanceUnit(unit: Int, distance: Int): String = metreToRulerQCY(
        distance,
        unit
    ).let {
        // Same split as getSportDistanceUnit, but the number comes from metreToRulerQCY, so unit 0
        // shows whole metres and any other unit shows truncated feet in the ft template.
        if (unit == 0){
            StringUtils.getString(R.string.fastest_m_time, it)
        }else{
            StringUtils.getString(R.string.fastest_ft_time, it)
        }
    }

    //获取英里/英尺单位
    fun getMiDistanceUnit(unit: Int) = if (unit == 0) R.string.mi else R.string.yd

    /**
     * Created on first use, so the database is only touched once getMySportRecordList runs; it is
     * used only for the per-mode segment splits.
     */
    private val mWorkoutSegmentationDao by lazy { MyDb.mDatabase.workoutSegmentationDao() }

    //获取运动记录数据
    suspend fun getMySportRecordList(
        mSportMode: Int,
        list: List<Workout>
    ): List<MySportRecordList> =

        withContext(Dispatchers.Default) {
            val listRecord = ArrayList<MySportRecordList>()
            val settings = SpStore.getUserSp()
            val userJson = settings.getString(AppUser::class.java.name)
            // If the stored JSON parses to null, a default AppUser supplies the unit. Throughout
            // this object, unit 0 selects the metric labels and any other value selects the
            // imperial ones.
            val user = Gson().fromJson(userJson, AppUser::class.java) ?: AppUser()
            val unit = user.unit

            // 获取分段数据
            val listSegmentation = mWorkoutSegmentationDao.getListByMode(mSportMode)

            // 10 骑行，11 游泳，13 登山，其余按跑步处理
            when (mSportMode) {
                // Each builder appends to listRecord in place and returns nothing. Swimming and
                // climbing are not given listSegmentation, so swim fastest times come only from
                // pace estimates.
                10 -> getSportRecordCycling(list, listRecord, unit, listSegmentation)
                11 -> getSportRecordSwimming(list, listRecord, unit)
                13 -> getSportRecordClimbing(list, listRecord, unit)
                else -> getSportRecordRunning(list, listRecord, unit, listSegmentation)
            }
            // Returned after the builder finishes. An empty workout list still yields rows, each
            // showing data_none with id -1, because every maximum falls back to 0 or null.
            listRecord
        }

    //获取公里距离数据对应的名称
    private fun getSportRecordCycling(
        listAll: List<Workout>,
        listRecord: ArrayList<MySportRecordList>,
        unit: Int,
        listSegmentation: List<WorkoutSegmentation>
    ) {
        //最远距离
        val distance = listAll.maxByOrNull { it.mDistance }?.mDistance ?: 0
        // Farthest-distance row. A distance of 0 (empty list or all zero) shows data_none instead
        // of a number; otherwise it shows the converted distance plus the label from
        // getDistanceUnitRes. The id and start come from the same maxByOrNull pick, so the row
        // links to the workout holding the maximum.
        listRecord.add(
            MySportRecordList(
                R.drawable.sport_record_icon_dis,
                getResString(R.string.sport_farthest_distance),
                listAll.maxByOrNull { it.mDistance }?.mId ?: -1,
                0,
                if (distance != 0) metreToDistance(
                    distance,
                    unit
                ).toString().plus(getResString(getDistanceUnitRes(unit))) else getResString(
                    R.string.data_none
                ),
                listAll.maxByOrNull { it.mDistance }?.mStart ?: 0
            )
        )
        //最长运动时长
        val time = listAll.maxByOrNull { it.mDuration }?.mDuration ?: 0
        // Longest-duration row; getTime reads mDuration as seconds, so a maximum of 0 shows
        // data_none.
        listRecord.add(
            MySportRecordList(
                R.drawable.sport_record_icon_time,
                getResString(R.string.sport_max_duration),
                listAll.maxByOrNull { it.mDuration }?.mId ?: -1,
                0,
                getTime(time),
                listAll.maxByOrNull { it.mDuration }?.mStart ?: 0
            )
        )

        //获取3公里最快配速
        getItemTime(distance, 3000, 5000, listAll,listSegmentation,3000).let {
            // it.first is the duration in seconds, it.second the start time and it.third the
            // record id, all from getItemTime. With no qualifying workout they are 0, 0 and -1, so
            // the value shows data_none. The last argument is the target distance in the user's
            // unit, truncated to Int.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 3000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber(3000, unit).toInt()
                )
            )
        }

//        获取5公里最快配速
        getItemTime(distance, 5000, 10000, listAll,listSegmentation,5000).let {
            // 5 km target: the farthest workout must exceed 5000 m, and the segment path sums the
            // first five splits of at least 1000 m.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 5000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 5000, unit).toInt()
                )
            )
        }

//        获取10公里最快配速
        getItemTime(distance, 10000, 40000, listAll,listSegmentation,10000).let {
            // 10 km target: a farthest distance of exactly 10000 does not qualify, because
            // getItemTime needs maxSportDistance to exceed startDistance.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 10000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber(10000, unit).toInt()
                )
            )
        }

//        获取40公里最快配速
        getItemTime(distance, 40000, 90000, listAll,listSegmentation,40000).let {
            // 40 km row; in the running builder the fourth target is 30 km instead.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 40000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 40000, unit).toInt()
                )
            )
        }
//        获取90公里最快配速
        getItemTime(distance, 90000, 130000, listAll,listSegmentation,90000).let {
            // 90 km: a segmentation row needs more than 90 split entries, or exactly 90 with a
            // last split of 1000 m or more.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 90000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 90000, unit).toInt()
                )
            )
        }
//        获取130公里最快配速
        getItemTime(distance, 130000, 180000, listAll,listSegmentation,130000).let {
            // 130 km target, built the same way, with 130 one-kilometre groups on the segment
            // path.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 130000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber(130000, unit).toInt()
                )
            )
        }
//        获取180公里最快配速
        getItemTime(distance, 180000, 1000000, listAll,listSegmentation,180000).let {
            // 180 km is the last cycling row, so the cycling builder yields nine rows in all.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 180000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 180000, unit).toInt()
                )
            )
        }
    }

    //获取公里距离数据对应的名称
    private fun getSportRecordRunning(
        listAll: List<Workout>,
        listRecord: ArrayList<MySportRecordList>,
        unit: Int,
        listSegmentation: List<WorkoutSegmentation>
    ) {
        //最远距离
        val distance = listAll.maxByOrNull { it.mDistance }?.mDistance ?: 0
        // Same farthest-distance logic as the cycling builder; the two builders differ in their
        // target distances and in the marathon rows added here.
        listRecord.add(
            MySportRecordList(
                R.drawable.sport_record_icon_dis,
                getResString(R.string.sport_farthest_distance),
                listAll.maxByOrNull { it.mDistance }?.mId ?: -1,
                0,
                if (distance != 0) metreToDistance(
                    distance,
                    unit
                ).toString().plus(getResString(getDistanceUnitRes(unit))) else getResString(
                    R.string.data_none
                ),
                listAll.maxByOrNull { it.mDistance }?.mStart ?: 0
            )
        )
        //最长运动时长
        val time = listAll.maxByOrNull { it.mDuration }?.mDuration ?: 0
        // Longest-duration row, built exactly as in the cycling builder.
        listRecord.add(
            MySportRecordList(
                R.drawable.sport_record_icon_time,
                getResString(R.string.sport_max_duration),
                listAll.maxByOrNull { it.mDuration }?.mId ?: -1,
                0,
                getTime(time),
                listAll.maxByOrNull { it.mDuration }?.mStart ?: 0
            )
        )

        //获取3公里最快配速
        getItemTime(distance, 3000, 5000, listAll,listSegmentation,3000).let {
            // getItemTime reads the mode from the first workout in the list, so these running rows
            // take the pace path unless that first entry has mode 10.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 3000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 3000, unit).toInt()
                )
            )
        }

//        获取5公里最快配速
        getItemTime(distance, 5000, 10000, listAll,listSegmentation,5000).let {
            // Pace example: a fastest mPace of 300 gives 300 × 5000 / 1000 = 1500 s, which getTime
            // shows as 00:25:00.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 5000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 5000, unit).toInt()
                )
            )
        }

//        获取10公里最快配速
        getItemTime(distance, 10000, 30000, listAll,listSegmentation,10000).let {
            // 10 km target; here the segment path needs ten qualifying splits.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 10000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 10000, unit).toInt()
                )
            )
        }

//        获取30公里最快配速
        getItemTime(distance, 30000, 100000, listAll,listSegmentation,30000).let {
            // 30 km target: a split list shorter than 30 entries is rejected before any summing.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSportDistanceUnit(unit, 30000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToDistanceNumber( 30000, unit).toInt()
                )
            )
        }

//        获取半马最快配速
        getItemTime(distance, 21000, 21000, listAll,listSegmentation,21000).let {
            // Half marathon uses 21000 m, so targetGroupCount is 21. No distance number is passed,
            // so that argument takes the constructor's default.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon_half_marathon,
                    getResString(R.string.fastest_half_marathon_time),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                )
            )
        }

//        获取全马最快配速
        getItemTime(distance, 42000, 42000, listAll,listSegmentation,42000).let {
            // Full marathon at 42000 m means 42 splits, or mPace × 42 on the estimate path. The
            // running builder therefore yields eight rows.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon_all_marathon,
                    getResString(R.string.fastest_full_marathon_time),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                )
            )
        }
    }

    //获取游泳数据对应的名称
    private fun getSportRecordSwimming(
        listAll: List<Workout>,
        listRecord: ArrayList<MySportRecordList>,
        unit: Int
    ) {
        //最远距离
        val distance =
            listAll.maxByOrNull { it.mSwimPoolLength * it.mCntLap * 1000 }?.mSwimPoolLength?.times(
                listAll.maxByOrNull { it.mSwimPoolLength * it.mCntLap * 1000 }?.mCntLap ?: 0
            ) ?: 0
        // The workout with the largest mSwimPoolLength × mCntLap is picked; multiplying by 1000
        // does not change the ordering of the keys. The distance is that product without the
        // scale, e.g. 25 × 40 = 1000. It is shown through metreToShortDistance with the
        // getMiDistanceUnit label.
        listRecord.add(
            MySportRecordList(
                R.drawable.sport_record_icon_cyc,
                getResString(R.string.sport_farthest_distance),
                listAll.maxByOrNull { it.mSwimPoolLength * it.mCntLap * 1000 }?.mId ?: -1,
                0,
                if (distance != 0) metreToShortDistance(
                    distance,
                    unit
                ).plus(getResString(getMiDistanceUnit(unit))) else getResString(
                    R.string.data_none
                ),
                listAll.maxByOrNull { it.mSwimPoolLength * it.mCntLap * 1000 }?.mStart ?: 0
            )
        )
        //最长运动时长
        val time = listAll.maxByOrNull { it.mDuration }?.mDuration ?: 0
        // Longest-duration row, built the same as in the other distance builders.
        listRecord.add(
            MySportRecordList(
                R.drawable.sport_record_icon_time,
                getResString(R.string.sport_max_duration),
                listAll.maxByOrNull { it.mDuration }?.mId ?: -1,
                0,
                getTime(time),
                listAll.maxByOrNull { it.mDuration }?.mStart ?: 0
            )
        )

        //获取100米最快配速
        getItemTime(distance, 100, 400, listAll, segmentationDistance = 100).let {
            // No segmentation list is passed, so getItemTime goes straight to the pace estimate;
            // e.g. mPace 120 × 100 / 1000 gives 12 s. The farthest swim must exceed 100 for any
            // result.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 100),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber(
                        100,
                        unit
                    ).toInt()
                )
            )
        }
        //获取400米最快配速
        getItemTime(distance, 400, 750, listAll, segmentationDistance = 400).let {
            // 400 m target; the pace factor is 0.4, so mPace 150 gives 60 s.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 400),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber( 400, unit).toInt()
                )
            )
        }
        //获取750米最快配速
        getItemTime(distance, 750, 1000, listAll, segmentationDistance = 750).let {
            // 750 m target: the pace factor is 0.75, so mPace 200 gives 150 s.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 750),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber(750,  unit).toInt()
                )
            )
        }
        //获取1公里最快配速
        getItemTime(distance, 1000, 1500, listAll, segmentationDistance = 1000).let {
            // 1000 m target: here the estimate equals mPace itself.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 1000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber( 1000, unit).toInt()
                )
            )
        }
        //获取1.5公公里最快配速
        getItemTime(distance, 1500, 3800, listAll, segmentationDistance = 1500).let {
            // 1500 m target: the farthest swim, pool length × laps, must exceed 1500.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 1500),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber( 1500,  unit).toInt()
                )
            )
        }
        //获取3.8公里最快配速
        getItemTime(distance, 3800, 4000, listAll, segmentationDistance = 3800).let {
            // 3800 m target; the pace factor is 3.8.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 3800),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber( 3800, unit).toInt()
                )
            )
        }
        //获取4公里最快配速
        getItemTime(distance, 4000, 10000, listAll, segmentationDistance = 4000).let {
            // 4000 m is the last swim row, giving nine rows in all.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon,
                    getSwimmingDistanceUnit(unit, 4000),
                    it.third,
                    0,
                    getTime(it.first),
                    it.second,
                    metreToRulerNumber(
                        4000,unit
                    ).toInt()
                )
            )
        }
    }

    //获取登山数据对应的名称
    private fun getSportRecordClimbing(
        listAll: List<Workout>,
        listRecord: ArrayList<MySportRecordList>,
        unit: Int
    ) {

        //最大海拔
        listAll.maxByOrNull { it.mMaxAltitude }.apply {
            // apply keeps this as the nullable pick. On an empty list it is null, so the id is -1,
            // the start is 0 and the value is data_none. Altitudes go through metreToShortDistance
            // with the getMiDistanceUnit label.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon_max_altitude,
                    getResString(R.string.max_altitude),
                    this?.mId ?: -1,
                    0,
                    if (this != null) metreToShortDistance(
                        this.mMaxAltitude,
                        unit
                    ).plus(getResString(getMiDistanceUnit(unit))) else getResString(
                        R.string.data_none
                    ),
                    this?.mStart ?: 0
                )
            )
        }
        //最小海拔
        listAll.minByOrNull { it.mMinAltitude }.apply {
            // Uses minByOrNull, so this row links to the workout with the lowest mMinAltitude.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon_min_altitude,
                    getResString(R.string.min_altitude),
                    this?.mId ?: -1,
                    0,
                    if (this != null) metreToShortDistance(
                        this.mMinAltitude,
                        unit
                    ).plus(getResString(getMiDistanceUnit(unit))) else getResString(
                        R.string.data_none
                    ),
                    this?.mStart ?: 0
                )
            )
        }
        //总累计上升
        listAll.maxByOrNull { it.mAscendAltitude }.apply {
            // Takes the largest mAscendAltitude of any single workout; it is not a sum over
            // workouts.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon_rise_altitude,
                    getResString(R.string.sport_max_cum_increase),
                    this?.mId ?: -1,
                    0,
                    if (this != null) metreToShortDistance(
                        this.mAscendAltitude,
                        unit
                    ).plus(getResString(getMiDistanceUnit(unit))) else getResString(
                        R.string.data_none
                    ),
                    this?.mStart ?: 0
                )
            )
        }
        //总累计下降
        listAll.maxByOrNull { it.mDescendAltitude }.apply {
            // Likewise takes the largest mDescendAltitude of one workout. The climbing builder
            // yields four rows and no fastest-time rows.
            listRecord.add(
                MySportRecordList(
                    R.drawable.sport_record_icon_decline_altitude,
                    getResString(R.string.sport_min_cum_decrease),
                    this?.mId ?: -1,
                    0,
                    if (this != null) metreToShortDistance(
                        this.mDescendAltitude,
                        unit
                    ).plus(getResString(getMiDistanceUnit(unit))) else getResString(
                        R.string.data_none
                    ),
                    this?.mStart ?: 0
                )
            )
        }
    }

    /**
     * 获取似有单项运动对应距离时的最快配速
     * @param startDistance 离起始距离
     * @param endDistance 距离终点距离
     * @return Triple<最终时长（秒），对应的运动开始时间，对应记录的mId>
     */
    private fun getItemTime(
        maxSportDistance: Int, // 单项运动的最远距离（单位：米）
        startDistance: Int,    // 目标状态的起始距离（单位：米）
        endDistance: Int,      // 目标状态的结束距离（单位：米）
        listAll: List<Workout>, // 所有运动数据（包含开始时间、距离、历时等）
        listSegmentation: List<WorkoutSegmentation> ?= null,
        segmentationDistance: Int = 0,

        ): Triple<Int, Long, Int> {

        // These defaults are returned when nothing qualifies: 0 seconds, start 0 and id -1. The
        // callers' getTime turns the 0 into data_none.
        var finalDuration = 0    // 最终返回的符合条件的最短时长（秒）
        var targetStartTime = 0L // 对应最短时长的运动开始时间
        var recordId = -1 // 对应记录的mId

        // The mode comes from the first workout, not from the caller's sport mode. An empty list
        // gives -1, which selects the pace branch, but the lastWorkout check then finds nothing.
        val modeType = listAll.firstOrNull()?.mMode ?: -1
        val isCycling = modeType == 10
        val isSwimming = modeType == 11

        BleLogger.debug("MySportRecord getItemTime maxDistance = $maxSportDistance ,startDistance = $startDistance , list = ${listAll.size} ")

        // 1.1 若单项运动总距离≤目标状态起始距离，直接返回空结果
        if (maxSportDistance <= startDistance) {
            // Early exit when even the farthest workout does not exceed the start distance, e.g. a
            // farthest 4999 m against a 5000 m target.
            return Triple(finalDuration, targetStartTime, recordId)
        }

        //优先取 segmentation表 数据
        var segmentationResult: Pair<Int, Workout>? = null
        // The split path runs only with a non-empty segmentation list and a non-zero
        // segmentationDistance. The swimming calls pass no list, so they never enter it.
        val validSegmentations = listSegmentation.orEmpty()
        if (validSegmentations.isNotEmpty() && segmentationDistance != 0){
            // Workouts are keyed by start time and mode so each segmentation row can be matched.
            // If two workouts share both, associateBy keeps the later one.
            val workoutMap = listAll.associateBy { it.mStart to it.mMode }
            // 1.2 遍历分段数据，找到对应的运动记录
            val segmentationResults = validSegmentations.mapNotNull { segmentation ->
                val matchWorkout = workoutMap[segmentation.mStart to segmentation.mMode]
                    ?: return@mapNotNull null

                val durationList = segmentation.mDurationList
                val distanceList = segmentation.mDistancesList
                // A segmentation row with no matching workout, or missing either list, is dropped.
                if (durationList.isNullOrEmpty() || distanceList.isNullOrEmpty()) return@mapNotNull null
                // 计算需要前多少组
                val targetGroupCount = segmentationDistance / 1000
                // One group per 1000 m, so 3000 gives 3 and 21000 gives 21. Integer division makes
                // any target under 1000 m yield 0, which drops the row.
                if (targetGroupCount <= 0) return@mapNotNull null
                // 检查数据长度是否满足条件
                if (durationList.size <= targetGroupCount) {
                    // A list shorter than the group count is rejected. A list of exactly that
                    // length is kept only if its last split is at least 1000 m; longer lists pass
                    // unchecked. E.g. target 5 with 5 entries ending at 800 m is dropped.
                    if (durationList.size != targetGroupCount ||
                        distanceList.last() < 1000) {
                        return@mapNotNull null
                    }
                }
                // 只选择distanceList中>=1000的对应的时间求和
                val totalSeconds = durationList.indices.asSequence()
                    .filter { distanceList[it] >= 1000 }
                    .map { durationList[it] }
                    .take(targetGroupCount) // 取前targetGroupCount组
                    .sumOf { it / 1000 } // 单位换算：毫秒→秒
                // The total sums the first targetGroupCount splits whose distance is at least
                // 1000. Each duration is divided by 1000 as an integer before adding, so 301500
                // and 299900 give 301 + 299 = 600 s. A zero total is discarded, and the shortest
                // remaining total becomes segmentationResult.
                if (totalSeconds > 0) Pair(totalSeconds, matchWorkout) else null
            } // 此时segmentationResults是List<Pair<秒数, Workout>>

            // 从segmentationResults中找时间最短的（若有数据）
            segmentationResult = segmentationResults.sortedBy { it.first }.firstOrNull()
        }

        // 再按单次运动的速度/配速估算
        var estimateResult: Pair<Int, Workout>? = null
        // Gate for the estimate path: at least one workout must be longer than
        // segmentationDistance. For swimming, pool length × laps × 1000 is compared instead. Only
        // its existence matters; the workout actually used is chosen below.
        val lastWorkout = listAll.lastOrNull { if (isSwimming)  it.mSwimPoolLength * it.mCntLap * 1000 > segmentationDistance else it.mDistance > segmentationDistance }
        if (lastWorkout != null) {
            //骑车
            if (isCycling) {
                // 取速度最快的记录
                val fastestWorkout = listAll
                    .filter { it.mDistance > startDistance && it.mSpeed != 0 }
                    .maxByOrNull { it.mSpeed }
                // Cycling estimate uses the highest mSpeed among workouts longer than
                // startDistance: time = segmentationDistance / mSpeed × 3600. E.g. 3000 / 30000 ×
                // 3600 = 360 s.
                if (fastestWorkout != null) {
                    // 距离 ÷ 速度 × 3600 → 秒
                    val time = (segmentationDistance.toDouble() / fastestWorkout.mSpeed * 3600).toInt()
                    // An estimate that truncates to 0 is not kept.
                    if (time > 0) estimateResult = Pair(time, fastestWorkout)
                }
            }else{
                // 取配速最快的记录（游泳按泳池长度×趟数计算距离）
                val fastestWorkout = listAll.filter {
                    // Other modes use the lowest non-zero mPace among workouts longer than
                    // startDistance. The swim length is again pool length × laps × 1000.
                    if (isSwimming) it.mSwimPoolLength * it.mCntLap * 1000 > startDistance && it.mPace != 0
                    else it.mDistance > startDistance && it.mPace != 0
                }.minByOrNull { it.mPace }
                if (fastestWorkout != null) {
                    // 配速 × 距离 = 总耗时（秒）
                    val timeSecond = fastestWorkout.mPace * (segmentationDistance / 1000f)
                    // The estimate is mPace times the target in kilometres, e.g. mPace 360 for
                    // 10000 m gives 3600 s. The Float is truncated by toInt.
                    if (timeSecond > 0f) estimateResult = Pair(timeSecond.toInt(), fastestWorkout)
                }
            }
        }

        // 1.3 两种结果都有时取用时更短的
        val bestResult = if (segmentationResult != null && estimateResult != null) {
            // When both results exist, the smaller time wins, and a tie keeps the split result.
            if (segmentationResult.first <= estimateResult.first) segmentationResult else estimateResult
        } else {
            // Otherwise whichever result exists is used, or null if neither does.
            segmentationResult ?: estimateResult
        }
        if (bestResult != null) {
            finalDuration = bestResult.first
            // Start time and id come from the workout paired with the winning time, so the row
            // links to that workout.
            targetStartTime = bestResult.second.mStart
            recordId = bestResult.second.mId
        }

        return Triple(finalDuration, targetStartTime, recordId)
    }


    /**
     * Formats seconds as HH:MM:SS, e.g. 3725 gives 01:02:05. Hours are not capped, so 360000
     * prints as 100:00:00. Locale.US keeps ASCII digits, and zero maps to data_none, which is how
     * empty results display.
     */
    private fun getTime(time: Int): String {
        return if (time != 0) {
            val hour = time / 3600
            val minute = time % 3600 / 60
            val second = time % 60
            String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
        } else {
            getResString(R.string.data_none)
        }
    }

    /**
     * Used only for the swim labels. unit 0 returns the metres unchanged; any other unit returns
     * metres × 3.28 truncated to whole feet, as text.
     */
    private fun metreToRulerQCY(metre: Int, unit: Int): String {
        return if (unit == 0) {
            metre.toString()
        } else {
            (metre * 3.28).toInt().toString()
        }
    }

    /**
     * Float form of the same conversion, used for a row's numeric distance; callers truncate it
     * with toInt.
     */
    fun metreToRulerNumber(metre: Int, unit: Int): Float {
        return if (unit == 0) {
            metre.toFloat()
        } else {
            (metre * 3.28f)
        }
    }

}
