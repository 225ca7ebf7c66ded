package ads

/** The screens' ad helper: the same acts as AdsSettings. */
typealias AdUtils = app.common.AdsSettings
