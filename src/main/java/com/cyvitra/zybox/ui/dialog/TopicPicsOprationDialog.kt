/*
 * Shows a bottom sheet with two picture actions, replace and delete, above a cancel button.
 * Tapping an action dismisses the sheet and passes that row's id to the caller's callback, while
 * cancel only dismisses and never calls it. The callback arrives through the secondary constructor
 * and is read only when a row is tapped. When the user is not logged in, onCreate closes the sheet
 * before binding or building the list. Rows are OprationItem models drawn by a BRV linear adapter.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogTopicpicsOprationBinding
import com.cyvitra.zybox.databinding.ItemMoreOpration2Binding
import com.cyvitra.zybox.manager.UserManager
import com.lxj.xpopup.core.BottomPopupView

/**
 * 话题图片操作项弹窗
 */
class TopicPicsOprationDialog (
    context: Context,
) : BottomPopupView(context) {

    private lateinit var  binding : DialogTopicpicsOprationBinding
    private var mDatas:ArrayList<Any>? = null
    private var mOprationCallback: ((id: Int) -> Unit)? = null// 可选操作按钮点击回调

    constructor(context: Context, oprationCallback: ((id: Int) -> Unit)?) : this(context) {
        mOprationCallback = oprationCallback
    }

    override fun onCreate() {
        super.onCreate()
        if (!UserManager.isLogin()){ // 确保在登录的情况下调用
            dismiss()
            return
        }
        binding= DialogTopicpicsOprationBinding.bind(popupImplView)
        // The list is rebuilt on each onCreate and holds the edit and delete items.
        mDatas= ArrayList()
        mDatas?.add(OprationItem(ID_EDIT_PIC,R.drawable.icon_edit_more,"更换图片"))
        // A resId of 0 leaves the delete row with no start drawable, because
        // setCompoundDrawablesRelativeWithIntrinsicBounds treats 0 as no image.
        mDatas?.add(OprationItem(ID_DELETE_PIC,0,"删除图片"))
        binding.tvCancel.setOnClickListener { dismiss() }

        binding.recycler.linear().setup {
            addType<OprationItem>(R.layout.item_more_opration2)
            onBind {
                val itemBinding=getBinding<ItemMoreOpration2Binding>()
                val data=getModel<OprationItem>()
                itemBinding.tvTitle.text=data.title
                itemBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(data.resId,0,0,0)
                itemBinding.root.setOnClickListener {
                    // A row whose id matches neither constant does nothing when tapped.
                    when(data.id){
                        ID_EDIT_PIC->{
                            // Plain dismiss starts closing and returns at once, so the callback
                            // runs while the sheet is still animating out.
                            dismiss()
                            mOprationCallback?.invoke(ID_EDIT_PIC)
                        }
                        ID_DELETE_PIC->{//删除
                            dismiss()
                            mOprationCallback?.invoke(ID_DELETE_PIC)
                        }
                    }
                }
            }
        }.models = mDatas
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topicpics_opration
    }

    /**
     * Each row has an id that is passed to the callback, a drawable drawn before the title (0 for
     * none), and the title text.
     */
    data class OprationItem(
        var id:Int,
        var resId:Int,
        var title:String,
    )

    companion object{
        const val ID_EDIT_PIC=2
        const val ID_DELETE_PIC=3
    }
}
