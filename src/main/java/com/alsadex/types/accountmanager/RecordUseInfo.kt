package com.alsadex.types.accountmanager

/** How a lock record is used (the node it backs or votes for); only carried by LockedRecord, no member is read. */
class RecordUseInfo
