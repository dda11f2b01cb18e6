/*
 * Shows a user's age on a badge whose background and text color depend on sex. The binding
 * inflates its layout directly into this ConstraintLayout. Both setters style ageText the same way
 * and differ only in how the text is formed.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrovia.chat.common.base.BaseApplication
import databinding.UserSexBinding
import res.R

/**
 * 用户性别年龄显示对象
 */
class UserSexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    val binding: UserSexBinding = UserSexBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 性别年龄
     */
    fun setSexAge(male: Boolean, age: Int) {
        /*性别、年龄-字体颜色（男，女）*/
        if (male) {
            binding.ageText.setBackgroundResource(R.drawable.user_age_male_bg)
            // Colors come from the application instance rather than this view's context.
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.ms_white))
        } else {
            binding.ageText.setBackgroundResource(R.drawable.user_age_female_bg)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.white))
        }
        // Appends the 岁 suffix to the number, so 18 shows as 18岁; setSexAgeLabel shows its string
        // unchanged.
        binding.ageText.text = age.toString() + "岁"
    }

    /**
     * 性别年龄
     */
    fun setSexAgeLabel(male: Boolean, age: String) {
        /*性别、年龄-字体颜色（男，女）*/
        if (male) {
            binding.ageText.setBackgroundResource(R.drawable.user_age_male_bg)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.ms_white))
        } else {
            binding.ageText.setBackgroundResource(R.drawable.user_age_female_bg)
            binding.ageText.setTextColor(BaseApplication.instance.getColor(R.color.white))
        }
        binding.ageText.text = age
    }
}
