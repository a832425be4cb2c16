package allavio.infiviz.starttour.store.adapters

import androidx.recyclerview.widget.DiffUtil
import allavio.infiviz.models.DbStoreModel

/**
 * A store is the same row when its store_id matches (a re-sync replaces the row and gives it a
 * new db id); it is redrawn when anything it shows changed.
 */
class DbStoreDiffCallBack : DiffUtil.ItemCallback<DbStoreModel>() {

    override fun areItemsTheSame(oldItem: DbStoreModel, newItem: DbStoreModel): Boolean {
        return oldItem.store_id == newItem.store_id
    }

    override fun areContentsTheSame(oldItem: DbStoreModel, newItem: DbStoreModel): Boolean {
        return oldItem.title == newItem.title &&
            oldItem.route_no == newItem.route_no &&
            oldItem.isVisited == newItem.isVisited &&
            oldItem.latitude == newItem.latitude &&
            oldItem.longitude == newItem.longitude &&
            oldItem.geo_status == newItem.geo_status
    }
}
