package allavio.infiviz.guidelines.models

/**
 * Holds an optional guideline, an open action from the last session, and a heading, each
 * defaulting to null.
 */
class GuidelineActionModel (val guideline: GuidelineModel? = null, val openActionLastSession: OpenActionLastSession? = null, val heading: Heading? = null)
