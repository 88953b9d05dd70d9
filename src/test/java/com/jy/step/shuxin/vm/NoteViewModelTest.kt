/*
 * Exercises NoteViewModel end to end against a real NoteRepository on Robolectric's SQLite. Each
 * ViewModel call posts its result to a LiveData. after() clears that LiveData, makes the call and
 * polls the main looper until a value appears. The tests compare titles as sets, which ignores the
 * newest-first order, except where category order is what is being tested.
 */
package com.jy.step.shuxin.vm

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.data.local.note.repository.NoteRepository
import com.jy.step.shuxin.bean.NoteCategoryBean
import com.jy.step.shuxin.bean.NoteDetailsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NoteViewModelTest {
    private lateinit var vm: NoteViewModel

    @Before
    fun setUp() {
        vm = NoteViewModel(NoteRepository(RuntimeEnvironment.getApplication()))
    }

    /** Clears the LiveData, makes the call and waits, idling the main looper, for what it posts. */
    private fun <T> MutableLiveData<T>.after(call: () -> Unit): T {
        // Clearing first means a value left by an earlier call can't pass for this one.
        value = null
        call()
        // Up to 500 rounds of 10 ms, about five seconds, because the repository works on a
        // background thread and the result reaches the main looper only later.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-local return: it leaves after() itself, not just this round of repeat.
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing posted")
    }

    private fun save(title: String, categoryId: Long = 1, content: String = "", time: Long = System.currentTimeMillis()) =
        NoteDetailsBean(categoryId = categoryId, title = title, content = content, time = time).also {
            assertTrue(vm.saveSuccess.after { vm.saveNote(it) })
        }

    private fun List<NoteDetailsBean>.titles() = map { it.title }.toSet()

    private fun all() = vm.noteList.after { vm.queryNoteList(null) }.titles()

    @Test
    fun savedNotesAreListedAllOrByCategoryAndAnEditUpdatesInPlace() {
        val walk = save("walk", categoryId = 1)
        save("run", categoryId = 2)
        assertEquals(setOf("walk", "run"), all())
        assertEquals(setOf("walk"), vm.noteList.after { vm.queryNoteList(NoteCategoryBean(id = 1)) }.titles())

        walk.title = "long walk"
        // Saving the same object again updates its row instead of adding a note, so the list has
        // two titles, not three.
        vm.saveSuccess.after { vm.saveNote(walk) }
        assertEquals(setOf("long walk", "run"), all())
    }

    @Test
    fun starringFlipsTheNoteInAndOutOfFavourites() {
        val walk = save("walk")
        save("run")
        // starResult carries the toggled bean; a second star flips it back.
        assertTrue(vm.starResult.after { vm.starNote(walk) }.isStar)
        assertEquals(setOf("walk"), vm.collectNoteList.after { vm.queryCollectNoteList() }.titles())

        assertFalse(vm.starResult.after { vm.starNote(walk) }.isStar)
        assertEquals(emptySet<String>(), vm.collectNoteList.after { vm.queryCollectNoteList() }.titles())
    }

    @Test
    fun doneNotesAndOpenOnesAreListedByCategory() {
        val walk = save("walk", categoryId = 1)
        save("run", categoryId = 1)
        save("swim", categoryId = 2)
        // doneNote's result is awaited on starResult, the same LiveData that starring uses.
        assertTrue(vm.starResult.after { vm.doneNote(walk) }.isDone)
        assertEquals(setOf("walk"), vm.backLogNoteList.after { vm.queryBackLogNoteList(true, 1) }.titles())
        assertEquals(setOf("run"), vm.backLogNoteList.after { vm.queryBackLogNoteList(false, 1) }.titles())
    }

    @Test
    fun lockedNotesAreListed() {
        val walk = save("walk")
        save("run")
        assertTrue(vm.lockResult.after { vm.lockNote(walk) }.isLock)
        assertEquals(setOf("walk"), vm.allLockNoteList.after { vm.queryAllLock() }.titles())
    }

    @Test
    fun theBinTakesNotesOutOfTheListsGivesThemBackAndDeletesForGood() {
        val walk = save("walk")
        val run = save("run")
        vm.starResult.after { vm.starNote(walk) }
        // A binned note leaves the normal list and the favourites even while starred. It shows
        // only in the bin list, which is posted to noteList.
        assertEquals(walk, vm.recycleResult.after { vm.recycleNote(walk) })
        assertEquals(setOf("run"), all())
        assertEquals(emptySet<String>(), vm.collectNoteList.after { vm.queryCollectNoteList() }.titles())
        assertEquals(setOf("walk"), vm.noteList.after { vm.queryRecycleNoteList() }.titles())

        vm.recycleResult.after { vm.revertNote(walk) }
        assertEquals(setOf("walk", "run"), all())

        vm.recycleResult.after { vm.recycleNote(run) }
        // Deleting a binned note removes it from the bin as well.
        vm.recycleResult.after { vm.deleteNote(run) }
        assertEquals(emptySet<String>(), vm.noteList.after { vm.queryRecycleNoteList() }.titles())
        assertEquals(setOf("walk"), all())
    }

    @Test
    fun categoriesAreListedInSortOrderSwappedAndDeleted() {
        val (home, work, sport) = listOf("home", "work", "sport").map { name ->
            vm.addedCategory.after { vm.addCategory(NoteCategoryBean(name = name)) }
        }
        fun names() = vm.categoryList.after { vm.queryCategoryList() }.map { it.name }
        assertEquals(listOf("home", "work", "sport"), names())

        // Nothing is awaited here. names() still sees the swap because the repository runs its
        // calls one at a time in call order. Example: home 1 and sport 3 become home 3 and sport
        // 1, giving sport, work, home.
        vm.updateCategorySort(home, sport)
        assertEquals(listOf("sport", "work", "home"), names())

        assertEquals(work, vm.deletedCategory.after { vm.deleteCategory(work) })
        assertEquals(listOf("sport", "home"), names())
    }

    @Test
    fun calendarListsTheNotesOfADayOrOfARange() {
        // Local time, the same zone that the day query truncates in, with seconds and milliseconds
        // zeroed.
        fun at(day: Int, hour: Int, minute: Int) =
            Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // Notes one minute before and exactly at each midnight probe the edges of the day.
        save("eve", time = at(9, 23, 59))
        save("morning", time = at(10, 0, 0))
        save("night", time = at(10, 23, 59))
        save("next", time = at(11, 0, 0))

        // Noon of the middle day returns only its 00:00 and 23:59 notes. The earlier 23:59 is
        // before the start, and the next 00:00 equals the excluded end.
        assertEquals(setOf("morning", "night"), vm.calendarNoteList.after { vm.queryCalender(at(10, 12, 0)) }.titles())
        // The range includes both ends: from is the eve note's exact time and to is the night
        // note's, so both are listed and next is not.
        assertEquals(
            setOf("eve", "morning", "night"),
            vm.monthNoteList.after { vm.queryMonthCalender(at(9, 23, 59), at(10, 23, 59)) }.titles()
        )
    }

    @Test
    fun searchFindsTheKeyInTitleOrContent() {
        save("morning walk")
        save("steps", content = "walk to work")
        save("run")
        // Matches a substring of the title or the content; a key found nowhere gives an empty
        // list, not an error.
        assertEquals(setOf("morning walk", "steps"), vm.searchNoteList.after { vm.querySearchKeyNoteList("walk") }.titles())
        assertEquals(emptySet<String>(), vm.searchNoteList.after { vm.querySearchKeyNoteList("swim") }.titles())
    }
}
