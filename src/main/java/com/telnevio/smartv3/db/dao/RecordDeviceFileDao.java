/*
 * Declares Room access to RecordDeviceFile rows: batch insert, update and delete, clearing the
 * table, lookups by mId, listings filtered by mFileType or by mIsFavority and ordered newest mTime
 * first, a read-flag update and a name search limited to .aac files.
 */
package com.telnevio.smartv3.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telnevio.smartv3.db.entity.RecordDeviceFile;

import java.util.List;

@Dao
public interface RecordDeviceFileDao {
    /**
     * REPLACE overwrites a row that clashes on a key, and the returned array holds one row id for
     * each list item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(List<RecordDeviceFile> list);

    @Update
    int update(List<RecordDeviceFile> lists);

    @Delete
    void delete(List<RecordDeviceFile> lists);

    @Query("DELETE FROM RecordDeviceFile")
    void deleteAll();

    @Query("DELETE FROM RecordDeviceFile WHERE mId = :id")
    void deleteById(long id);

    /**
     * Keeps only rows whose mFileType is 0, 2, 4 or 5; the filter and the descending mTime order
     * are the same as in getListAll.
     */
    @Query("SELECT * FROM RecordDeviceFile WHERE mFileType == 0 OR mFileType == 2  OR mFileType == 4 OR mFileType == 5 ORDER BY mTime DESC")
    List<RecordDeviceFile> getAlbumListAll();

    @Query("SELECT * FROM RecordDeviceFile WHERE mId = :id")
    RecordDeviceFile getDeviceFiletById(long id);

    @Query("SELECT * FROM RecordDeviceFile WHERE mIsFavority == 1 ORDER BY mTime DESC")
    List<RecordDeviceFile> getFavorityList();

    @Query("SELECT * FROM RecordDeviceFile WHERE mFileType == 0 OR mFileType == 2 OR mFileType == 4 OR mFileType == 5 ORDER BY mTime DESC")
    List<RecordDeviceFile> getListAll();

    @Query("SELECT * FROM RecordDeviceFile WHERE mFileType == :fileType ORDER BY mTime DESC")
    List<RecordDeviceFile> getListByType(int fileType);

    /**
     * Sets mIsRead for the row with this mId; if no row has that id, nothing changes.
     */
    @Query("UPDATE RecordDeviceFile SET mIsRead = :isRead WHERE mId = :id")
    void markRead(long id, int isRead);

    /**
     * Keeps names ending in .aac in any case, then searches the name minus its last four
     * characters, so for mName "Talk.AAC" the keyword "alk" matches but "aac" does not; a % or _
     * in keyword acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM RecordDeviceFile WHERE LOWER(mName) LIKE '%.aac' AND SUBSTR(mName, 1, LENGTH(mName) - 4) LIKE '%' || :keyword || '%' COLLATE NOCASE ORDER BY mTime DESC")
    List<RecordDeviceFile> searchByNameIgnoreCase(String keyword);
}
