/*
 * An empty class: it has no properties and carries no data.
 */
package com.jh.elevator.bean

class GetLiveUrlResponseBean
