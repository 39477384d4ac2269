/*
 * Shows up to maxSize images, either as one image sized by its aspect ratio or as a grid of one,
 * two or three columns. setData trims the list, picks the column and row counts, creates or hides
 * child views in layoutImages, requests layout and then starts loading, in that order because
 * loading indexes the views that layoutImages creates. onMeasure derives the cell size from the
 * available width and onLayout places children using it. Child views are kept and reused across
 * setData calls; surplus ones are hidden, not removed.
 */
package app.ui.circle.widget.image.grid

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.system.view.widget.gallery.GalleryImageView
import com.torravel.health.clubcircle.apiresult.ImageData
import com.dravanex.runcobo.R
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class ImageGridView : ViewGroup {
    /**
     * Starts as 3 dp and is converted to pixels in init; setGridSpacing stores its argument as
     * given, with no dp conversion.
     */
    private var gridSpacing = 3
    private var singleIv: GalleryImageView? = null

    private var columnCount: Int = 0

    private var rowCount: Int = 0

    private var gridHeight: Int = 0
    private var gridWidth: Int = 0
    /**
     * A width/height ratio below 0.4 marks a long image; such an image is drawn 0.8 of the cell
     * height wide, e.g. 300x1000 gives 0.3, so width becomes gridHeight * 0.8.
     */
    private val longImageRatio = 0.4f
    private val longImageShowRatio = 0.8f

    /**
     * Equals imageDataList.size unless maxSize was lowered after the last setData, since setData
     * already takes at most maxSize items.
     */
    val imageCount: Int
        get() = when {
            imageDataList.size < maxSize -> imageDataList.size
            else -> maxSize
        }

    var maxSize = 9

    private var imageViews = ArrayList<GalleryImageView>()

    private var imageDataList: MutableList<ImageData> = ArrayList()

    private var singleImageLoaded: Boolean = false

    /**
     * Receives the clicked view, the full data list, the child views (the single view wrapped in a
     * list when there is one image) and the clicked position.
     */
    var onItemClickListener: ((view: GalleryImageView, imageData: List<ImageData>, imageViews: List<ImageView>, index: Int) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    init {
        val dm = context.resources.displayMetrics
        // On a display with density 2 this turns 3 into 6 pixels.
        gridSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing.toFloat(), dm).toInt()
        imageViews = ArrayList()
    }

    /**
     * The position is fixed at creation; this works because views are reused in the same slot
     * order. singleIv!! is only reached when there is one item, after layoutImages has created it.
     */
    private fun createImageView(position: Int): GalleryImageView {
        val iv = GalleryImageView(context)
        iv.setOnClickListener {
            if (imageDataList.size == 0) return@setOnClickListener
            onItemClickListener?.invoke(
                iv,
                imageDataList,
                if (imageDataList.size == 1) listOf(singleIv!!) else imageViews,
                position
            )
        }

        return iv
    }

    /**
     * With one item the lazily created single view is shown and all grid views hidden; otherwise
     * grid views are added until there is one per item. With 5 views and 3 items, none is created,
     * views 0 to 2 are shown and 3 to 4 hidden.
     */
    private fun layoutImages() {
        if (imageDataList.size == 1) {
            if (this.singleIv == null) {
                val singleIv = createImageView(0)
                this.singleIv = singleIv
                singleIv!!.scaleType = ImageView.ScaleType.MATRIX
                addView(singleIv, generateDefaultLayoutParams())
            }
            singleIv!!.visibility = View.VISIBLE
            for (iv in imageViews) {
                iv.visibility = View.GONE
            }
        } else {
            this.singleIv?.visibility = View.GONE

            if (imageViews.size <= imageDataList.size - 1) {
                for (index in imageViews.size..imageDataList.size - 1) {
                    val iv = createImageView(index)
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    addView(iv, generateDefaultLayoutParams())
                    imageViews.add(iv)
                }
            }
            for (index in 0..imageDataList.size - 1) {
                imageViews[index].visibility = View.VISIBLE
            }
            if (imageViews.size - 1 >= imageDataList.size) {
                for (index in imageDataList.size..imageViews.size - 1) {
                    imageViews[index].visibility = View.GONE
                }
            }
        }
    }

    fun setGridSpacing(spacing: Int) {
        gridSpacing = spacing
    }

    private fun loadImages() {
        if (imageDataList.isEmpty()) {
            return
        }
        if (imageDataList.size == 1) {
            singleIv?.setImageResource(R.drawable.topic_default_bg)
            // The bitmap is downloaded rather than bound so applyLoadedBitmap can record its real
            // size for measuring.
            ImageUtils.downloadImage(imageDataList[0].imageUrl, object : SimpleImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap) {
                    applyLoadedBitmap(loadedImage, imageUri)
                }
            })
        } else {
            // Grid views use the library's direct display with the same placeholder.
            for (index in 0..imageDataList.size - 1) {
                val view = imageViews[index]
                ImageUtils.displayImage(imageDataList[index].imageUrl, view, R.drawable.topic_default_bg)
            }
        }
    }

    public fun setData(imageData: List<ImageData>) {
        // An empty list leaves imageDataList cleared, so onMeasure and onLayout return early while
        // the view is gone.
        singleImageLoaded = false
        imageDataList.clear()
        if (imageData.isEmpty()) {
            this.visibility = View.GONE
            return
        } else this.visibility = View.VISIBLE
        imageDataList.addAll(imageData.take(maxSize))
        columnCount = when {
            imageCount == 1 -> 1
            imageCount == 2 || imageCount == 4 -> 2
            else -> 3
        }
        // Ceiling division: 5 images in 3 columns gives 1 + 1 = 2 rows; 4 images in 2 columns
        // gives 2 rows.
        rowCount = imageCount / columnCount + if (imageCount % columnCount != 0) 1 else 0
        layoutImages()
        requestLayout()
        loadImages()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (width == 0 || imageDataList.isEmpty()) {
            setMeasuredDimension(width, this.height)
            return
        }
        // For example width 330, no padding, spacing 6 and 3 columns give (330 - 12) / 3 = 106 per
        // cell; cells are square.
        gridWidth = (width - paddingLeft - paddingRight - gridSpacing * 2) / columnCount// 每个格子的宽度值
        this.gridHeight = gridWidth
        // A single image is sized by its aspect ratio; very tall images are shown at longImageShowRatio
        if (imageDataList.size <= 1
            && imageDataList[0].imageWidth != 0
        ) {
            val measure = imageDataList[0]
            val mWidth :Int
            if (measure.imageWidth == 0) {
                 mWidth = gridWidth
            height = gridHeight + paddingTop + paddingBottom
            } else {
                val unionImageWidth = measure.imageWidth
                val unionImageHeight = measure.imageHeight
                var mLongImageRatio = 0.5f
                // A wide image keeps the cell width and scales height: 1200x800 in a 600 cell
                // gives 600 / 1.5 = 400 plus padding.
                if (unionImageWidth > unionImageHeight) {
                    height = (gridWidth / (1f * unionImageWidth / unionImageHeight)).toInt() + paddingTop + paddingBottom
                    mWidth = gridWidth
                } else {
                    // A tall or square image keeps the cell height and narrows: 600x900 in a 600
                    // cell gives 0.667, so 400 wide.
                    mLongImageRatio = unionImageWidth.toFloat() / unionImageHeight
                    if (mLongImageRatio < longImageRatio) {
                        mLongImageRatio = longImageShowRatio
                    }
                    mWidth = (gridHeight * mLongImageRatio).toInt()
                    height = gridHeight + paddingTop + paddingBottom
                    singleIv?.resampledSize(unionImageWidth, unionImageHeight, mWidth, height)
                }
            }
            // The measured width shrinks to the image instead of the offered width.
            width = mWidth + paddingLeft + paddingRight
        } else {
            // Two rows of 106 with spacing 6 give 106 * 2 + 6 = 218 plus padding.
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + paddingTop + paddingBottom
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (imageDataList.isEmpty()) {
            return
        }
        val infoSize = imageDataList.size
        if (imageDataList.size == 1) {
            val left = paddingLeft
            val top = paddingTop
            // The single view is placed at the padding offset and sized to the area inside the
            // padding.
            singleIv!!.layout(left, top, r - l - paddingRight, b - t - paddingBottom)
        } else {
            // Index 4 with 3 columns lands in row 1, column 1, at left 112 and top 112 plus
            // padding; hidden views beyond the data are not laid out.
            for (index in 0..infoSize - 1) {
                val iv = imageViews[index]
                val rowNum = index / columnCount
                val columnNum = index % columnCount
                val left = columnNum * (gridWidth + gridSpacing) + paddingLeft
                val top = rowNum * (gridHeight + gridSpacing) + paddingTop
                iv.layout(
                    left,
                    top,
                    left + gridWidth,
                    top + gridHeight
                )
            }
        }
    }

    fun applyLoadedBitmap(bitmap: Bitmap, url: String) {
        if (imageDataList.isEmpty()) {
            return
        }
        val imageData = imageDataList[0]
        // A bitmap whose URL no longer matches the first item, such as one from an earlier
        // setData, is ignored; the match is case-sensitive.
        if (imageData.imageUrl.equals(url, false)) {
            singleImageLoaded = true
            // The size is written into the ImageData instance passed to setData, which onMeasure
            // reads on its next pass.
            imageData.imageWidth = bitmap.width
            imageData.imageHeight = bitmap.height
            singleIv!!.setImageBitmap(bitmap)

            val mLongImageRatio = imageData.imageWidth.toFloat() / imageData.imageHeight
            singleIv!!.isLongImage = mLongImageRatio < longImageRatio
        }
    }
}
