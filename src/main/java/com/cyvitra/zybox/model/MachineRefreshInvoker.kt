package com.cyvitra.zybox.model

/**
 * Event: the cloud machines changed and must be reloaded.
 */
class MachineRefreshInvoker
