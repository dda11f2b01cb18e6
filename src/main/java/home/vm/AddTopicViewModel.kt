/*
 * Exposes three observables: topics for the list, deleted for removed ids, and saved for stored
 * words. Each request runs through BaseViewModel.request around the repository's request. The
 * results are pushed into the matching observable only from the success callbacks, so failures
 * leave them unchanged.
 */
package home.vm

import androidx.lifecycle.MutableLiveData
import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CommonWordsResponse
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import unnamed.ObservableValue

/**
 * The user's common words on the backend: the list with how many may be kept (AddTopicActivity),
 * delete, and the editor's save (RedactTopicActivity: a new word from the add slot, else an edit).
 * [deleteResult] and [saveResult] hear only what the backend did.
 */
class AddTopicViewModel : BaseViewModel() {
    private val repository = BaseRepository()

    private val topics = ObservableValue<CommonWordsResponse>()
    private val deleted = MutableLiveData<Int>()
    private val saved = MutableLiveData<TopicP2PFemaleBean>()

    fun topicsState(): ObservableValue<CommonWordsResponse> = topics

    fun deleteResult(): MutableLiveData<Int> = deleted

    fun saveResult(): MutableLiveData<TopicP2PFemaleBean> = saved

    fun loadTopics() {
        // topics changes only through this success callback.
        request(block = { repository.request { ServiceLocator.chatApi.getCommonWords() } }, success = { topics.value = it })
    }

    fun deleteTopic(id: Int) {
        request(block = { repository.request { ServiceLocator.chatApi.deleteCommonWords(BaseRequest(id = id)) } },
            success = { if (it.isSuccess) deleted.value = id })
    }

    /** Saves [text] as [topic]: the add slot (state -1, or 2 while a refused word stands) adds a word, a stored word is edited. */
    fun saveTopic(topic: TopicP2PFemaleBean, text: String) {
        // For example, state -1 or 2 sends only the content, to add a word. Any other state, say
        // 1, sends the topic's id with the text, to update it.
        val isNew = topic.state == -1 || topic.state == 2
        request(block = {
            repository.request {
                if (isNew) ServiceLocator.chatApi.addCommonWords(BaseRequest(content = text))
                else ServiceLocator.chatApi.updateCommonWords(BaseRequest(id = topic.id, content = text))
            }
        }, success = { response -> response.data?.takeIf { response.isSuccess }?.let { saved.value = it } })
    }
}
