package callback

/*
 * Names the app gives to plain Kotlin function types, one per callback shape. Java code uses
 * kotlin.jvm.functions.FunctionN for the same types.
 */

typealias VoidCallback = () -> Unit

typealias IntCallback = (Int) -> Unit

typealias ValueCallback = (Int) -> Unit

typealias StringCallback = (String) -> Unit

/** true for the first choice, false for the second. */
typealias BooleanCallback = (Boolean) -> Unit

/** Position and item of the chosen entry. */
typealias ColorSelectedCallback = (Int, Any?) -> Unit

/** The chosen option and whether it was confirmed. */
typealias OnConfirmListener = (Int, Boolean) -> Unit
