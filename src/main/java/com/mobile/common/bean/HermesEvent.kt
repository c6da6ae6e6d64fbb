package com.mobile.common.bean

/**
 * A file event posted on the Hermes bus: the service it is meant for ("" for any), the action
 * ("ActionAdd", "ActionDelete") and its data (the path, or a list of paths).
 */
class HermesEvent(val target: String, val action: String, val data: Any)
