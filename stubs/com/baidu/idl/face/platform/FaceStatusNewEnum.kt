// Stand-in for the Baidu face SDK's FaceStatusNewEnum (com.baidu.idl.face.platform), which is not served: how a
// liveness check ended. Only the values the app reads.
package com.baidu.idl.face.platform

enum class FaceStatusNewEnum { OK, DetectRemindCodeTimeout }
