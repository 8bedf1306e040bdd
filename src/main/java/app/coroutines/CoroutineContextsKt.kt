package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/*
 * Combines two contexts. A copyable element of the parent is merged when the child has an element
 * with the same key, otherwise it is copied for the child if [copyChildElements] is set.
 * The child's remaining copyable elements are copied.
 */
internal fun mergeContexts(
    parentContext: CoroutineContext,
    childContext: CoroutineContext,
    copyChildElements: Boolean
): CoroutineContext {
    val parentHasCopyables = parentContext.hasCopyableElements()
    val childHasCopyables = childContext.hasCopyableElements()
    // Without copyable elements on either side a plain sum is enough; on equal keys the child's
    // elements replace the parent's.
    if (!parentHasCopyables && !childHasCopyables) {
        return parentContext + childContext
    }

    // Starts as the child context; keys merged from the parent are removed, so only the child's
    // unmatched elements remain to be appended.
    var debugMerged: CoroutineContext = childContext
    var mergedContext = parentContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        if (element !is CopyableElement)
            return@fold acc + element

        val debugElement = debugMerged[element.key]
        if (debugElement == null) {
            val replacement = if (copyChildElements) element.copyForChild() else element
            acc + replacement
        } else {
            // Remove the element from debugMerged so it's not included
            debugMerged = debugMerged.minusKey(element.key)
            acc + element.mergeForChild(debugElement)
        }
    }
    // The child's leftover copyable elements are replaced by their copyForChild() results; others
    // are kept as they are.
    if (childHasCopyables) {
        debugMerged = debugMerged.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            acc + (if (element is CopyableElement) element.copyForChild() else element)
        }
    }
    // debugMerged is added last, so its elements win over the parent's on equal keys.
    return mergedContext + debugMerged
}

internal fun CoroutineContext.hasCopyableElements(): Boolean {
    return fold(false) { hasCopyables, element -> hasCopyables || element is CopyableElement }
}

internal fun ContextProvider.newCoroutineContext(addition: CoroutineContext): CoroutineContext {
    val combined = mergeContexts(context, addition, true)
    // Dispatchers.Default is added only when neither context has an interceptor, so an explicit
    // dispatcher is always kept.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

/**
 * Finds the nearest [CaptureFrame] above [continuation], stopping at a [BoundaryFrame], and stores
 * [context] and [value] in it. Returns null if [continuation] is no stack frame or
 * [context] has no [ThreadLocalElement].
 */
internal fun attachCaptureContext(
    continuation: Continuation<*>,
    context: CoroutineContext,
    value: Any?
): CaptureFrame<*>? {
    if (continuation !is CoroutineStackFrame) return null
    if (context[ThreadLocalElement.KEY] == null) return null
    var current: CoroutineStackFrame = continuation

    // The search starts at the caller of continuation, so continuation itself is never returned
    // even if it is a CaptureFrame.
    while (true) {
        val parent: CoroutineStackFrame? = when (current) {
            is BoundaryFrame -> break
            else -> current.callerFrame
        } ?: break

        if (parent is CaptureFrame<*>) {
            return parent.also { it.captured.set(context to value) }
        }
        current = parent
    }

    return null
}
