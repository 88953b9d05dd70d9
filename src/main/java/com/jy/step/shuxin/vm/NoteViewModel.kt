/*
 * Connects note screens to NoteRepository. Each public method launches a coroutine in
 * viewModelScope, waits for one repository call and assigns the outcome to a MutableLiveData field
 * that the screen observes. viewModelScope runs on the main dispatcher, so assigning .value inside
 * these coroutines is allowed. Query methods publish the list the repository returns. Mutation
 * methods publish the same object they were given, and only after the repository call returns
 * without throwing. Several methods share one LiveData, so observers cannot tell which action
 * produced an emission, and coroutines still running when the ViewModel is cleared are cancelled
 * and publish nothing.
 */
package com.jy.step.shuxin.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jy.step.shuxin.bean.NoteCategoryBean
import com.jy.step.shuxin.bean.NoteDetailsBean
import com.jy.step.shuxin.vm.base.BaseViewModel
import kotlinx.coroutines.launch
import app.data.local.note.repository.NoteRepository

class NoteViewModel(private val noteRepository: NoteRepository) : BaseViewModel() {
    /**
     * Filled by both queryNoteList and queryRecycleNoteList; when both are in flight, whichever
     * finishes last decides what observers see.
     */
    val noteList = MutableLiveData<List<NoteDetailsBean>>()
    val categoryList = MutableLiveData<List<NoteCategoryBean>>()
    val saveSuccess = MutableLiveData<Boolean>()
    /**
     * Emitted by doneNote as well as starNote, each passing back the item it acted on.
     */
    val starResult = MutableLiveData<NoteDetailsBean>()
    val lockResult = MutableLiveData<NoteDetailsBean>()
    /**
     * Shared by recycleNote, deleteNote and revertNote, so an observer gets the item but not which
     * of the three operations ran.
     */
    val recycleResult = MutableLiveData<NoteDetailsBean>()
    val collectNoteList = MutableLiveData<List<NoteDetailsBean>>()
    val searchNoteList = MutableLiveData<List<NoteDetailsBean>>()
    val allLockNoteList = MutableLiveData<List<NoteDetailsBean>>()
    val calendarNoteList = MutableLiveData<List<NoteDetailsBean>>()
    val monthNoteList = MutableLiveData<List<NoteDetailsBean>>()
    val backLogNoteList = MutableLiveData<List<NoteDetailsBean>>()
    val addedCategory = MutableLiveData<NoteCategoryBean>()
    val deletedCategory = MutableLiveData<NoteCategoryBean>()

    fun queryNoteList(category: NoteCategoryBean?) {
        viewModelScope.launch {
            noteList.value = noteRepository.queryNoteList(category)
        }
    }

    fun queryCalender(time: Long) {
        viewModelScope.launch {
            calendarNoteList.value = noteRepository.queryCalendar(time)
        }
    }

    fun queryRecycleNoteList() {
        viewModelScope.launch {
            noteList.value = noteRepository.queryRecycleNoteList()
        }
    }

    fun queryCategoryList() {
        viewModelScope.launch {
            categoryList.value = noteRepository.queryCategoryList()
        }
    }

    fun saveNote(noteDetailsBean: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.saveNote(noteDetailsBean)
            // Set to true on every successful save; LiveData notifies observers on each assignment
            // even when the value is already true, so repeated saves each trigger a notification.
            saveSuccess.value = true
        }
    }

    fun doneNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.doneNote(item)
            starResult.value = item
        }
    }

    fun starNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.starNote(item)
            starResult.value = item
        }
    }

    fun recycleNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.recycleNote(item)
            recycleResult.value = item
        }
    }

    fun deleteNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.deleteNote(item)
            recycleResult.value = item
        }
    }

    fun lockNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.lockNote(item)
            lockResult.value = item
        }
    }

    fun revertNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.revertNote(item)
            recycleResult.value = item
        }
    }

    /**
     * Passes a two-element list with targetItem first and toItem second; no LiveData is updated
     * afterwards, so observers of categoryList see the new order only after queryCategoryList runs
     * again.
     */
    fun updateCategorySort(targetItem: NoteCategoryBean, toItem: NoteCategoryBean) {
        viewModelScope.launch {
            noteRepository.updateCategorySort(listOf(targetItem, toItem))
        }
    }

    fun addCategory(noteCategoryBean: NoteCategoryBean) {
        viewModelScope.launch {
            noteRepository.addCategory(noteCategoryBean)
            addedCategory.value = noteCategoryBean
        }
    }

    fun deleteCategory(noteCategoryBean: NoteCategoryBean) {
        viewModelScope.launch {
            noteRepository.deleteCategory(noteCategoryBean)
            deletedCategory.value = noteCategoryBean
        }
    }

    fun queryCollectNoteList() {
        viewModelScope.launch {
            collectNoteList.value = noteRepository.queryCollectNoteList()
        }
    }

    fun queryAllLock() {
        viewModelScope.launch {
            allLockNoteList.value=noteRepository.queryAllLock()
        }
    }

    fun queryMonthCalender(from: Long, to: Long) {
        viewModelScope.launch {
            monthNoteList.value=noteRepository.queryMonthCalendar(from,to)
        }
    }

    fun querySearchKeyNoteList(key: String) {
        viewModelScope.launch {
            searchNoteList.value=noteRepository.searchNoteList(key)
        }
    }

    /**
     * Results for every isDone and categoryId combination land in the same backLogNoteList, so a
     * later call replaces an earlier one's results.
     */
    fun queryBackLogNoteList(isDone: Boolean, categoryId: Long) {
        viewModelScope.launch {
            backLogNoteList.value=noteRepository.queryBackLogNoteList(isDone,categoryId)
        }
    }
}
