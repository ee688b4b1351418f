package io.talvolix.sdk

/**
 * Both variants are plain data with no native handle, so this class does not implement Disposable.
 */
sealed class PolicyPathSelector {

    /**
     * Select path
     */
    data class Complete(val path: Map<String, List<ULong>>) : PolicyPathSelector()

    /**
     * Select path and return missing data to complete selection
     */
    data class Partial(val selectedPath: Map<String, List<ULong>>, val missingToSelect: Map<String, List<String>>) : PolicyPathSelector()

    

    companion object
}
