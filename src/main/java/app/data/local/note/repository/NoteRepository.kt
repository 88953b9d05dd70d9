/*
 * Stores notes and categories in a local SQLite database whose two tables are created the first
 * time the file is opened. Every read goes through notes(), which adds the bin filter and the
 * newest-first order and maps rows to NoteDetailsBean. Every flag toggle goes through saveNote,
 * which inserts or updates depending on the id. The beans passed in are changed in place: saves
 * fill in new ids, toggles flip flags, and category sorts are rewritten before they are stored.
 */
package app.data.local.note.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jy.step.shuxin.bean.NoteCategoryBean
import com.jy.step.shuxin.bean.NoteDetailsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The notes and their categories, kept in the app's own SQLite database. Every call runs on one
 * background worker, so calls finish in the order they were made.
 */
class NoteRepository(context: Context) {

    /**
     * Version 1 schema. Booleans are INTEGER 0/1 and time is epoch milliseconds. A note refers to
     * its category only by category_id, and deleteCategory touches only the category table.
     */
    private class NoteDatabase(context: Context) : SQLiteOpenHelper(context, "note.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER NOT NULL, " +
                        "title TEXT NOT NULL, content TEXT NOT NULL, time INTEGER NOT NULL, " +
                        "star INTEGER NOT NULL, done INTEGER NOT NULL, lock INTEGER NOT NULL, recycle INTEGER NOT NULL)"
            )
            db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, sort INTEGER NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * Opened on first use, which runs onCreate for a new file; each access happens inside
     * withContext(io), so the open never runs on the caller's thread.
     */
    private val db by lazy { NoteDatabase(context).writableDatabase }

    @Suppress("OPT_IN_USAGE")
    private val io = Dispatchers.IO.limitedParallelism(1)

    /**
     * Query arguments are strings, so booleans are passed as "1"/"0" to match the INTEGER columns.
     */
    private fun Boolean.arg() = if (this) "1" else "0"

    /**
     * Any stored value other than 1 reads as false.
     */
    private fun Cursor.bool(column: String) = getInt(getColumnIndexOrThrow(column)) == 1

    /** Reads every row of the cursor, then closes it. */
    private fun <T> Cursor.rows(row: (Cursor) -> T): List<T> = use {
        val list = ArrayList<T>()
        while (moveToNext()) list += row(this)
        list
    }

    /**
     * The notes outside the bin that match the selection, newest first.
     */
    private suspend fun notes(selection: String, vararg args: String, recycle: Boolean = false) =
        withContext(io) {
            // The caller's selection is ANDed after the bin filter, so a selection of "1" means
            // every note with that recycle value. The recycle argument goes first to match the
            // first ?. Example: queryBackLogNoteList(true, 3) gives "recycle = ? AND done = ? AND
            // category_id = ?" with args ["0", "1", "3"].
            db.query("note", null, "recycle = ? AND $selection", arrayOf(recycle.arg(), *args), null, null, "time DESC").rows {
                NoteDetailsBean(
                    it.getLong(it.getColumnIndexOrThrow("id")),
                    it.getLong(it.getColumnIndexOrThrow("category_id")),
                    it.getString(it.getColumnIndexOrThrow("title")),
                    it.getString(it.getColumnIndexOrThrow("content")),
                    it.getLong(it.getColumnIndexOrThrow("time")),
                    it.bool("star"), it.bool("done"), it.bool("lock"), it.bool("recycle")
                )
            }
        }

    /**
     * A null category lists every note outside the bin; otherwise only notes with that category's
     * id.
     */
    suspend fun queryNoteList(category: NoteCategoryBean?) =
        if (category == null) notes("1") else notes("category_id = ?", category.id.toString())

    /**
     * The notes whose time falls on the same local day as time.
     */
    suspend fun queryCalendar(time: Long): List<NoteDetailsBean> {
        // Truncates to local midnight in the default time zone. Example: noon on the 10th becomes
        // 00:00 on the 10th, and the range ends at 00:00 on the 11th.
        val day = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = day.timeInMillis
        // Adding a calendar day, not a fixed count of milliseconds, keeps days with a clock shift
        // whole. The end is exclusive, so a note at exactly the next midnight belongs to the next
        // day.
        day.add(Calendar.DAY_OF_MONTH, 1)
        return notes("time >= ? AND time < ?", start.toString(), day.timeInMillis.toString())
    }

    /**
     * BETWEEN includes both ends, so a note stamped exactly at from or at to is listed, unlike
     * queryCalendar's half-open day.
     */
    suspend fun queryMonthCalendar(from: Long, to: Long) = notes("time BETWEEN ? AND ?", from.toString(), to.toString())

    /**
     * recycle = true flips the bin filter, so "1" lists only binned notes.
     */
    suspend fun queryRecycleNoteList() = notes("1", recycle = true)

    suspend fun queryCollectNoteList() = notes("star = 1")

    suspend fun queryAllLock() = notes("lock = 1")

    /**
     * instr matches an exact substring anywhere in the text. The parentheses matter because
     * notes() prepends "recycle = ? AND"; without them the OR would let binned notes match by
     * content. The key is bound twice, once for each ?.
     */
    suspend fun searchNoteList(key: String) = notes("(instr(title, ?) > 0 OR instr(content, ?) > 0)", key, key)

    suspend fun queryBackLogNoteList(isDone: Boolean, categoryId: Long) =
        notes("done = ? AND category_id = ?", isDone.arg(), categoryId.toString())

    /**
     * Inserts a note whose id is 0 and gives it its new id; updates a stored one.
     */
    suspend fun saveNote(note: NoteDetailsBean) = withContext(io) {
        // Every column but id is written, so an update replaces the whole stored row with the
        // bean's current fields.
        val values = ContentValues().apply {
            put("category_id", note.categoryId)
            put("title", note.title)
            put("content", note.content)
            put("time", note.time)
            // Booleans are bound as 1/0, which bool() and the "star = 1" style selections rely on.
            put("star", note.isStar)
            put("done", note.isDone)
            put("lock", note.isLock)
            put("recycle", note.isRecycle)
        }
        // An id of 0 means not yet stored. insertOrThrow returns the new AUTOINCREMENT id, which
        // is written back into the caller's bean so that a later save of the same object updates
        // the row instead of inserting again.
        if (note.id == 0L) {
            note.id = db.insertOrThrow("note", null, values)
        } else {
            // An id with no matching row updates nothing and raises no error.
            db.update("note", values, "id = ?", arrayOf(note.id.toString()))
        }
    }

    /**
     * Each toggle changes the passed bean before the save, so the caller's object shows the new
     * state. recycleNote and revertNote set the flag rather than flip it, so repeating them
     * changes nothing further.
     */
    suspend fun starNote(item: NoteDetailsBean) = saveNote(item.apply { isStar = !isStar })

    suspend fun doneNote(item: NoteDetailsBean) = saveNote(item.apply { isDone = !isDone })

    suspend fun lockNote(item: NoteDetailsBean) = saveNote(item.apply { isLock = !isLock })

    suspend fun recycleNote(item: NoteDetailsBean) = saveNote(item.apply { isRecycle = true })

    suspend fun revertNote(item: NoteDetailsBean) = saveNote(item.apply { isRecycle = false })

    /**
     * Removes the row outright, whatever its recycle flag.
     */
    suspend fun deleteNote(item: NoteDetailsBean) = withContext(io) {
        db.delete("note", "id = ?", arrayOf(item.id.toString()))
    }

    suspend fun queryCategoryList() = withContext(io) {
        // Ascending by sort, so the lowest sort is listed first.
        db.query("category", null, null, null, null, null, "sort").rows {
            NoteCategoryBean(
                it.getLong(it.getColumnIndexOrThrow("id")),
                it.getString(it.getColumnIndexOrThrow("name")),
                it.getInt(it.getColumnIndexOrThrow("sort"))
            )
        }
    }

    /**
     * A new category goes after the others.
     */
    suspend fun addCategory(category: NoteCategoryBean) = withContext(io) {
        // The next sort is one past the current maximum, or 1 for an empty table thanks to IFNULL.
        // Example: sorts 1, 2, 5 give 6, so gaps left by deletions are not reused. Both sort and
        // id are written back into the caller's bean.
        category.sort = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(sort), 0) + 1 FROM category", null).toInt()
        category.id = db.insertOrThrow("category", null, ContentValues().apply {
            put("name", category.name)
            put("sort", category.sort)
        })
    }

    /**
     * Deletes only the category row; notes keep their category_id.
     */
    suspend fun deleteCategory(category: NoteCategoryBean) = withContext(io) {
        db.delete("category", "id = ?", arrayOf(category.id.toString()))
    }

    /**
     * The first category takes the second's place and the second the first's.
     */
    suspend fun updateCategorySort(pair: List<NoteCategoryBean>) = withContext(io) {
        // Takes the first two elements; a list with fewer than two throws before anything is
        // written.
        val (target, to) = pair
        // Swaps the two sorts in memory: also keeps to.sort's old value before to.sort is
        // overwritten. Example: target 1 and to 3 become target 3 and to 1.
        target.sort = to.sort.also { to.sort = target.sort }
        // Both updates share one transaction, so a failure leaves neither row changed.
        // setTransactionSuccessful must run before endTransaction, or the writes roll back.
        db.beginTransaction()
        try {
            for (category in pair) {
                db.update("category", ContentValues().apply { put("sort", category.sort) }, "id = ?", arrayOf(category.id.toString()))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
