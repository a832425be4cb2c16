/*
 * GuidelineModel subclasses Guidelines without adding members, passing its five constructor values
 * straight to the Guidelines constructor.
 */
package allavio.infiviz.guidelines.models

import allavio.infiviz.task.datamodels.Guidelines

class GuidelineModel(taskId: String, values: String, mandatory: Boolean, imageUrl: String, showImage: Boolean)
    : Guidelines(taskId, values, mandatory, imageUrl, showImage)
