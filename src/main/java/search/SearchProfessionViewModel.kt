/*
 * updateKeyword sends typed text to MineRepository.searchCareer and puts the answer into the list
 * that historyState exposes. selectKeyword and currentKeyword only store and read the picked word.
 */
package search

import com.garrovia.chat.common.base.BaseViewModel
import kotlinx.coroutines.Job
import unnamed.ObservableValue
import viewmodel.MineRepository

/**
 * The profession search: the keyword picked from the hot list (currentKeyword) and the server's
 * professions matching what is typed (historyState).
 */
class SearchProfessionViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    private val history = ObservableValue<List<String>>()
    private var selected = ""
    private var searchJob: Job? = null

    fun historyState(): ObservableValue<List<String>> = history

    fun selectKeyword(keyword: String) {
        selected = keyword
    }

    fun currentKeyword(): String = selected

    /** Searches the professions matching [keyword] unless it is the one picked. */
    fun updateKeyword(keyword: String) {
        // Typed text equal to the picked keyword starts no search. Because selected starts empty,
        // an empty keyword is also skipped until a word is picked.
        if (keyword == selected) return
        // Cancels the search still running for an earlier keyword, so only the latest one goes on.
        searchJob?.cancel()
        searchJob = request({ repository.searchCareer(keyword) }) { history.value = it }
    }
}
