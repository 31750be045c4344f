/*
 * Declares VersionData as an empty class that holds no data or logic.
 */
package com.lorsario.xiangcai.model

class VersionData
