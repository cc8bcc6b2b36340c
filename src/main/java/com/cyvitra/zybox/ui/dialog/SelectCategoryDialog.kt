/*
 * Shows a bottom popup for picking a forum category on two levels: a three-column grid of top
 * categories loaded from the categories endpoint, and a horizontal strip of the chosen parent's
 * children. Tapping a parent that has no children, or tapping any child, closes the popup and
 * hands that model to the callback after the dismissal. Both adapters read the selection indexes
 * while binding, so every change to them is followed by notifyDataSetChanged. When an input model
 * is given, the response handler restores that earlier choice in both lists.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectCategoryBinding
import com.cyvitra.zybox.databinding.ItemTopicCategoryBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView

class SelectCategoryDialog(context: Context) : BottomPopupView(context) {

    private lateinit var binding: DialogSelectCategoryBinding
    /**
     * The top category whose children fill the strip; a child tap reads its name.
     */
    private var parentModel: BBSCategoryModel? = null

    /**
     * Index of the highlighted row in the top grid, or -1 when none is selected;
     * selectPositionChild is the same index for the child strip.
     */
    private var selectPosition = -1
    private var selectPositionChild = -1
    private var mInputCategoryModel: BBSCategoryModel? = null
    /**
     * Only ever invoked inside dismissWith, so it runs once the popup has closed.
     */
    private var mSelectCallBack: ((BBSCategoryModel) -> Unit)? = null

    constructor(
        context: Context,
        inputCategoryModel: BBSCategoryModel? = null,
        selectCallBack: (model: BBSCategoryModel) -> Unit
    ) : this(context) {
        mInputCategoryModel = inputCategoryModel
        mSelectCallBack = selectCallBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_category
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the view inflated from getImplLayoutId; the list setup below needs this binding
        // to exist first.
        binding = DialogSelectCategoryBinding.bind(popupImplView)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The child row stays hidden until a parent with children is chosen.
        binding.llChild.gone()

        binding.categoryList.grid(3).divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<BBSCategoryModel>(R.layout.item_topic_category)
            onBind {
                val bindingItem = getBinding<ItemTopicCategoryBinding>()
                val model = getModel<BBSCategoryModel>()
                bindingItem.tvCategory.text = model.name
                // The highlight compares this row's modelPosition with selectPosition; after
                // tapping the third cell, selectPosition is 2 and only that cell gets main_color.
                bindingItem.tvCategory.setSolid(if (selectPosition == modelPosition) resources.getColor(R.color.main_color) else resources.getColor(
                    R.color.color_F8F8F8
                ))
                bindingItem.root.setOnClickListener {
                    selectPosition = modelPosition
                    // A full refresh redraws both the previously highlighted cell and the new one.
                    notifyDataSetChanged()
                    if (model.children != null && model.children!!.isNotEmpty()) {
                        parentModel = model
                        binding.llChild.visible()
                        // A new parent brings a new child list, so the old child index no longer
                        // applies.
                        selectPositionChild = -1
                        // Children without their own icon inherit the parent's icon
                        for (temp in model.children!!) {
                            if (temp.icon.isNullOrBlank()) {
                                temp.icon = model.icon
                            }
                        }
                        binding.categoryListChild.setModels(model.children)
                    } else {
                        binding.llChild.gone()
                        // A parent without children is itself the result.
                        dismissWith {
                            mSelectCallBack?.invoke(model)
                        }
                    }
                }
            }
        }

        binding.categoryListChild.horizontal().dividerSpace(10.toPx()).setup {
            addType<BBSCategoryModel>(R.layout.item_topic_category)
            onBind {
                val bindingItem = getBinding<ItemTopicCategoryBinding>()
                val model = getModel<BBSCategoryModel>()
                // The child strip reuses the grid's item layout, so padding, corners and a
                // wrap-content width are set in code to fit a horizontal row.
                bindingItem.tvCategory.setPadding(15.toPx(), 11.toPx(), 15.toPx(), 11.toPx())
                bindingItem.tvCategory.setSolid(if (selectPositionChild == modelPosition) resources.getColor(R.color.main_color) else resources.getColor(
                    R.color.color_F8F8F8
                ))
                bindingItem.tvCategory.corner = 5.toPx()
                bindingItem.tvCategory.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                bindingItem.tvCategory.text = model.name
                bindingItem.root.setOnClickListener {
                    dismissWith {
                        // The parent's name is copied onto the child before the callback;
                        // parentModel is set whenever this strip is filled, both on a tap and on
                        // restore.
                        model.parentName = parentModel!!.name
                        mSelectCallBack?.invoke(model)
                    }
                }
            }
        }

        // The request is sent on every onCreate, and its listener is wrapped together with this
        // dialog.
        AFApiCore.bbsGetRequest(
            "api/v3/categories", null,
            LifecyclePlainTextResult2(this@SelectCategoryDialog, object :
                HttpX.IPlainTextResult {
                override fun onResult(json: String) {
                    // The TypeToken keeps the generic List<BBSCategoryModel> type, which Gson
                    // would otherwise lose at runtime.
                    val result = GsonUtils.getGson().fromJson<BBSApiResult<List<BBSCategoryModel>>>(
                        json,
                        object :
                            TypeToken<BBSApiResult<List<BBSCategoryModel>>>() {}.type
                    )
                    // Only code 0 fills the lists; any other code leaves the grid empty.
                    if (result.code == 0) {
                        binding.categoryList.setModels(result.data)
                        // Restore the selection of the category passed in
                        if (mInputCategoryModel != null) {
                            for (i in 0 until result.data.size) {
                                // A non-zero parentid marks the input as a child, so its parent is
                                // searched for instead. An input with parentid 7 selects the top
                                // row whose categoryId is 7, while a parentid of 0 matches the
                                // input's own categoryId.
                                if (mInputCategoryModel!!.parentid != 0) {
                                    if (mInputCategoryModel!!.parentid == result.data[i].categoryId) {

                                        selectPosition = i
                                        binding.categoryList.adapter?.notifyDataSetChanged()
                                        break
                                    }
                                } else {
                                    if (mInputCategoryModel!!.categoryId == result.data[i].categoryId) {
                                        selectPosition = i
                                        binding.categoryList.adapter?.notifyDataSetChanged()
                                        break
                                    }
                                }
                            }

                            // If no top row matched, selectPosition stays -1 and nothing is
                            // expanded; a matched parent with no children is only highlighted.
                            if (selectPosition >= 0 && result.data[selectPosition].children != null && result.data[selectPosition].children!!.isNotEmpty()) {
                                parentModel = result.data[selectPosition]
                                binding.llChild.visible()
                                // As on a tap, children without their own icon inherit the
                                // parent's icon
                                for (temp in parentModel!!.children!!) {
                                    if (temp.icon.isNullOrBlank()) {
                                        temp.icon = parentModel!!.icon
                                    }
                                }
                                binding.categoryListChild.setModels(result.data[selectPosition].children)

                                // The child is matched by categoryId. When the input was itself a
                                // top category, no child matches and selectPositionChild remains
                                // -1.
                                for (i in 0 until result.data[selectPosition].children!!.size) {
                                    if (mInputCategoryModel!!.categoryId == result.data[selectPosition].children!![i].categoryId) {
                                        selectPositionChild = i
                                        binding.categoryListChild.adapter?.notifyDataSetChanged()
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                // Errors are ignored, so the popup stays open with empty lists.
                override fun onError(code: Int, message: String) {
                }

            })
        )
    }
}
