/*
 * Holds a fixed, in-memory catalogue of six Italian study scholarships and a calculator that
 * estimates a family's ISEE figure and maps it to a DSU tier. The catalogue is one read-only list
 * built from nested ScholarshipItem, ScholarshipRequirement and ScholarshipDocument values, with
 * its user-facing text in Turkish. Nothing in this object loads, filters or changes that list. The
 * calculator reads only its arguments, shares no state with the list and returns an
 * IseeEstimateResult. Its steps run in a fixed order: choose the equivalence scale from household
 * size, reduce income by rent, reduce liquid assets and real estate by allowances, add a fifth of
 * the remaining assets to income, divide by the scale, then compare the quotient against three
 * ascending thresholds.
 */
package com.example.data.local

/**
 * Data repository containing Italian scholarships.
 * Data provides details, requirements, financial packages, and document checklists.
 */
object ScholarshipRepository {

    /**
     * Because it sits in a Kotlin object, the list is built once, on first access to
     * ScholarshipRepository, and every later read returns that same list. Entries keep the order
     * written here, DSU first and Padova last, so a caller that picks entries by position depends
     * on that order. Each id is distinct in the data shown, but nothing here checks this, so a
     * repeated id in a new entry would go unnoticed. Amounts, deadlines and thresholds inside
     * these strings are display text only. calculateEstimatedIsee never reads them, so editing a
     * figure here changes no computed result.
     */
    val scholarships: List<ScholarshipItem> = listOf(
        // 1. DSU / Regional Scholarship
        ScholarshipItem(
            id = "dsu_regional",
            name = "DSU Bölgesel İhtiyaç ve Yaşam Bursu",
            providerName = "İtalyan Bölgesel Hükümetleri (Lombardia, Lazio, Emilia-Romagna vb.)",
            amountDescription = "€7.000 - €8.500 / Yıl + %100 Harç Muafiyeti",
            type = ScholarshipType.DSU_REGIONAL,
            coveredBenefits = listOf(
                "Yıllık €7.000 ile €8.500 arasında nakit cep harçlığı (taksitler halinde ödenir)",
                "Üniversite harçlarından %100 tam muafiyet (€0 harç ödersiniz)",
                "Öğrenci yemekhanesinde (Mensa) günde 1 veya 2 öğün tamamen ücretsiz yemek",
                "Üniversite öğrenci yurtlarında ücretsiz veya sübvansiyonlu konaklama önceliği"
            ),
            eligibleForTargetDegrees = "Lisans, Yüksek Lisans & Doktora",
            deadlineOfEachYear = "Temmuz - Ağustos (Her yıl)",
            applicationPortal = "Bölgesel DSU Portalları",
            url = "https://www.universitaly.it",
            description = "İtalya'da devlet tarafından sağlanan, ailenin ekonomik durumuna (ISEE Parificato) dayalı en geniş kapsamlı burs programıdır. Her yıl binlerce Türk öğrenci bu bursla İtalya'da tamamen ücretsiz okumaktadır.",
            eligibilityRequirements = listOf(
                ScholarshipRequirement(
                    title = "ISEE Parificato Sınırı",
                    description = "Ailenizin Türkiye'deki gelir ve mal varlığına göre hesaplanan ISEE Parificato değerinin bölge sınırının (genellikle €25.000 - €27.000) altında olması gerekir."
                ),
                ScholarshipRequirement(
                    title = "ISPE Mal Varlığı Kriteri",
                    description = "Aile bireyi başına düşen gayrimenkul mal varlığı katsayısının (ISPE) €50.000 - €60.000 tavanını aşmaması zorunludur."
                ),
                ScholarshipRequirement(
                    title = "Akademik Başarı Kriteri (Sonraki Yıllar)",
                    description = "İlk yıl bursu yalnızca gelir düzeyine göre bağlanır. 2. ve 3. yıllarda bursun kesilmemesi için yıllık asgari CFU (kredi) barajının (genelde 30-35 CFU) aşılması gerekir."
                ),
                ScholarshipRequirement(
                    title = "Universitaly veya Üniversite Ön Kabulü",
                    description = "İtalyan devlet veya burs anlaşmalı üniversitesinden alınmış ön kabul veya başvuru kodu şarttır."
                )
            ),
            requiredDocumentsChecklist = listOf(
                ScholarshipDocument(
                    documentName = "Vukuatlı Nüfus Kayıt Örneği",
                    whereToGet = "Nüfus Müdürlüğü / e-Devlet",
                    note = "Tüm aile fertlerini göstermeli, Apostilli ve yeminli İtalyanca tercümeli."
                ),
                ScholarshipDocument(
                    documentName = "Yıllık Gelir Beyanı (Maaş Bordrosu / Vergi Levhası)",
                    whereToGet = "İşveren / Vergi Dairesi / SGK",
                    note = "Anne ve babanın bir önceki takvim yılına ait net gelirini kanıtlar."
                ),
                ScholarshipDocument(
                    documentName = "Tapu ve Gayrimenkul Kaydı",
                    whereToGet = "Tapu ve Kadastro / e-Devlet",
                    note = "Anne, baba ve öğrenci adına taşınmaz varlığı/yokluğu belgesi (metrekare bilgisiyle)."
                ),
                ScholarshipDocument(
                    documentName = "Banka Hesap Varlığı & Bakiye Dökümü",
                    whereToGet = "Bankalar",
                    note = "Ailenin 31 Aralık tarihindeki tüm mevduat bakiyesi ve yıllık ortalama bakiyesi."
                ),
                ScholarshipDocument(
                    documentName = "Kira Kontratı (Varsa)",
                    whereToGet = "Noter Onaylı / Gelir İdaresi",
                    note = "Kirada oturuluyorsa yıllık kira bedeli ISEE tutarından indirilir."
                )
            ),
            regionalOffices = listOf(
                "Lombardia (Milano): DSU Politecnico di Milano, Edisu Milano, ISU Bocconi",
                "Lazio (Roma): DiSCo Lazio (Sapienza, Tor Vergata, Roma Tre)",
                "Emilia-Romagna (Bologna): ER.GO (Bologna, Parma, Modena, Ferrara)",
                "Piemonte (Torino): EDISU Piemonte (Politecnico di Torino, UniTo)",
                "Veneto (Padova/Venedik): ESU Padova, ESU Venezia (Ca' Foscari)",
                "Toscana (Floransa/Pisa): DSU Toscana (Pisa, Siena, Firenze)"
            )
        ),

        // 2. Polimi Merit-Based Scholarships
        ScholarshipItem(
            id = "polimi_merit",
            name = "Politecnico di Milano Uluslararası Başarı Bursları",
            providerName = "Politecnico di Milano Vakfı",
            amountDescription = "€5.000 - €10.000 / Yıl + Harç Muafiyeti",
            type = ScholarshipType.MERIT_BASED,
            coveredBenefits = listOf(
                "Platinum Burs: Yıllık €10.000 net harçlık + €3.900 tam harç muafiyeti",
                "Gold Burs: Yıllık €5.000 nakit burs + €3.900 tam harç muafiyeti",
                "Silver Burs: Yıllık yaklaşık €3.900 tutarındaki eğitim harcından tam muafiyet",
                "Ayrı bir burs başvurusu gerekmez; normal yüksek lisans başvurusu ile otomatik değerlendirilir"
            ),
            eligibleForTargetDegrees = "İngilizce Yüksek Lisans (Laurea Magistrale)",
            deadlineOfEachYear = "Ocak - Mart (Kabul Başvuru Dönemleri)",
            applicationPortal = "PoliMi Online Servisleri",
            url = "https://www.polimi.it",
            description = "PoliMi tarafından mühendislik, mimarlık ve tasarım alanlarında yüksek lisans başvurusu yapan en üstün başarılı uluslararası öğrencilere verilen prestijli merit bursudur.",
            eligibilityRequirements = listOf(
                ScholarshipRequirement(
                    title = "Yüksek Lisans Not Ortalaması (GPA)",
                    description = "Lisans mezuniyet ortalamasının en az 3.20/4.00 veya üzeri olması (burs alan adayların geneli 3.50+ bandındadır)."
                ),
                ScholarshipRequirement(
                    title = "Güçlü Akademik Portfolyo ve Niyet Mektubu",
                    description = "Mimarlık ve tasarım için yaratıcı portfolyo; mühendislik için akademik yayın, staj ve motivasyon mektubu kalitesi."
                ),
                ScholarshipRequirement(
                    title = "İngilizce Dil Yeterliliği",
                    description = "Minimum TOEFL iBT 78 veya IELTS Academic 6.0 (Tercihen IELTS 6.5+)."
                )
            ),
            requiredDocumentsChecklist = listOf(
                ScholarshipDocument(
                    documentName = "Lisans Transkripti ve Mezuniyet Belgesi",
                    whereToGet = "Üniversite",
                    note = "İngilizce onaylı ve ders içeriklerini içeren detaylı transkript."
                ),
                ScholarshipDocument(
                    documentName = "Akademik Referans Mektupları (2 Adet)",
                    whereToGet = "Öğretim Üyeleri",
                    note = "İngilizce imzalı akademik tavsiye mektupları."
                ),
                ScholarshipDocument(
                    documentName = "Motivasyon Mektubu (Statement of Purpose)",
                    whereToGet = "Aday",
                    note = "PoliMi programını neden seçtiğinizi ve hedeflerinizi anlatan metin."
                ),
                ScholarshipDocument(
                    documentName = "Tasarım/Mimarlık Portfolyosu (Varsa)",
                    whereToGet = "Aday",
                    note = "PoliMi format standartlarına uygun dijital portfolyo."
                )
            )
        ),

        // 3. Unibo Merit-Based Scholarships
        ScholarshipItem(
            id = "unibo_action",
            name = "Bologna Üniversitesi (UNIBO) Uluslararası Öğrenci Teşvikleri",
            providerName = "Università di Bologna",
            amountDescription = "€11.000 Brüt Hibe veya Tam Harç Muafiyeti",
            type = ScholarshipType.MERIT_BASED,
            coveredBenefits = listOf(
                "Unibo Action 2: Yıllık €11.000 tutarında doğrudan nakit öğrenim hibesi",
                "Unibo Action 1: Yıllık harç ücretlerinden tam muafiyet",
                "Puan sıralaması tamamen nesnel ve sınav merkezli (SAT/GRE/TOLC) belirlenir"
            ),
            eligibleForTargetDegrees = "Lisans & Yüksek Lisans",
            deadlineOfEachYear = "Nisan - Mayıs (Her yıl)",
            applicationPortal = "Studenti Online (UNIBO)",
            url = "https://www.unibo.it",
            description = "Bologna Üniversitesi, uluslararası standart sınav skorlarına (SAT, GRE veya TOLC) dayalı olarak tamamen şeffaf sıralamayla burs ve harç muafiyeti tahsis eder.",
            eligibilityRequirements = listOf(
                ScholarshipRequirement(
                    title = "Standart Sınav Skoru (SAT veya GRE)",
                    description = "Lisans adayları için resmi College Board SAT sınavı; Yüksek Lisans adayları için ETS GRE sınavı skoru."
                ),
                ScholarshipRequirement(
                    title = "Yaş Sınırı",
                    description = "Son başvuru tarihi itibarıyla lisans için 30 yaşını doldurmamış olmak."
                )
            ),
            requiredDocumentsChecklist = listOf(
                ScholarshipDocument(
                    documentName = "Resmi SAT / GRE / TOLC Sonuç Belgesi",
                    whereToGet = "College Board / ETS / CISIA",
                    note = "Doğrudan sınav kurumundan UNIBO kurum koduna gönderim."
                ),
                ScholarshipDocument(
                    documentName = "Pasaport ve Lise/Lisans Diploması",
                    whereToGet = "Milli Eğitim / Üniversite",
                    note = "Apostilli ve tercümeli."
                )
            )
        ),

        // 4. MAECI Scholarships for Internationals
        ScholarshipItem(
            id = "maeci_scholarship",
            name = "İtalyan Dışişleri Bakanlığı (MAECI) Devlet Bursu",
            providerName = "Ministero degli Affari Esteri e della Cooperazione Internazionale",
            amountDescription = "Aylık €900 Nakit Hibe (9 Ay) + Sağlık Sigortası + Harç Muafiyeti",
            type = ScholarshipType.GOVERNMENT_MAECI,
            coveredBenefits = listOf(
                "9 ay boyunca her ay doğrudan İtalyan banka hesabınıza €900 ödeme (Toplam €8.100)",
                "İtalyan devlet üniversitelerindeki harçlardan tam muafiyet",
                "Burs süresince geçerli kapsamlı İtalyan Ulusal Sağlık Sigortası (SSN)"
            ),
            eligibleForTargetDegrees = "Yüksek Lisans, Doktora & İtalyan Dili",
            deadlineOfEachYear = "Mayıs - Haziran (Her yıl)",
            applicationPortal = "Study in Italy Portalı",
            url = "https://studyinitaly.esteri.it",
            description = "İtalya Dışişleri Bakanlığı tarafından iki ülke arasındaki kültürel ve bilimsel işbirliğini geliştirmek amacıyla Türk öğrencilere ayrılan resmi devlet bursudur.",
            eligibilityRequirements = listOf(
                ScholarshipRequirement(
                    title = "Yaş Sınırı Kuralı",
                    description = "Yüksek lisans başvurularında son başvuru tarihi itibarıyla 28 yaşını, doktora başvurularında 30 yaşını doldurmamış olmak."
                ),
                ScholarshipRequirement(
                    title = "Dil Yeterliliği Şartı",
                    description = "Eğitim dili İngilizce olan programlar için minimum B2 (IELTS 6.0 / TOEFL 78); İtalyanca programlar için B2 İtalyanca sertifikası."
                ),
                ScholarshipRequirement(
                    title = "Kabul / Ön Kabul Yazısı",
                    description = "İtalyan üniversitesine kayıtlı olmak veya başvuru sürecinde olduğunu belgelemek."
                )
            ),
            requiredDocumentsChecklist = listOf(
                ScholarshipDocument(
                    documentName = "Study in Italy Online Başvuru Formu",
                    whereToGet = "MAECI Portalı",
                    note = "Detaylı özgeçmiş ve motivasyon açıklamalarıyla doldurulur."
                ),
                ScholarshipDocument(
                    documentName = "Not Dökümü (Transkript)",
                    whereToGet = "Mezun Olunan Üniversite",
                    note = "İngilizce ve GPA gösteren belge."
                ),
                ScholarshipDocument(
                    documentName = "Uluslararası Dil Belgesi (B2)",
                    whereToGet = "IELTS / TOEFL / CILS / CELI",
                    note = "Geçerliliği devam eden resmi sınav sonucu."
                )
            )
        ),

        // 5. Invest Your Talent in Italy (IYT)
        ScholarshipItem(
            id = "invest_your_talent",
            name = "Invest Your Talent in Italy (IYT Burs & Staj Programı)",
            providerName = "İtalyan Ticaret Ajansı (ICE), Uni-Italia & MAECI",
            amountDescription = "Aylık €900 Hibe + Harç Muafiyeti + İtalyan Şirketinde 3 Ay Staj",
            type = ScholarshipType.TALENT_INTERNSHIP,
            coveredBenefits = listOf(
                "Akademik yıl boyunca aylık €900 burs ödemesi",
                "İtalya'nın önde gelen şirketlerinde (Pirelli, Eni, Leonardo vb.) 3 aylık garantili staj",
                "Üniversite kayıt harcından tam muafiyet",
                "Ücretsiz İtalyanca dil ve iş kültürü eğitimleri"
            ),
            eligibleForTargetDegrees = "İngilizce Yüksek Lisans (Master)",
            deadlineOfEachYear = "Ocak - Şubat (Her yıl)",
            applicationPortal = "Invest Your Talent Portalı",
            url = "https://investyourtalentapplication.esteri.it",
            description = "Mühendislik, Yapay Zeka, Mimarlık, İleri Teknolojiler, Ekonomi ve İşletme alanlarında yüksek lisans yapacak öğrencilere hem burs hem de İtalyan sanayisinde staj imkanı sunan seçkin kariyer bursudur.",
            eligibilityRequirements = listOf(
                ScholarshipRequirement(
                    title = "Hedef Bölümler Kapsamı",
                    description = "Yalnızca Mühendislik, İleri Teknoloji, Mimarlık/Tasarım ve Ekonomi/Yönetim alanlarındaki İngilizce yüksek lisans programları için geçerlidir."
                ),
                ScholarshipRequirement(
                    title = "Lisans Başarı Derecesi",
                    description = "Lisans eğitiminde minimum 3.00/4.00 veya üzeri genel not ortalaması."
                ),
                ScholarshipRequirement(
                    title = "Video Mülakat ve Motivasyon Sunumu",
                    description = "Adayın kariyer hedeflerini anlatan 1 dakikalık İngilizce video sunumu sisteme yüklenir."
                )
            ),
            requiredDocumentsChecklist = listOf(
                ScholarshipDocument(
                    documentName = "1 Dakikalık İngilizce Tanıtım Videosu",
                    whereToGet = "Aday",
                    note = "Kariyer hedeflerinizi ve İtalya'da çalışma vizyonunuzu anlatan video."
                ),
                ScholarshipDocument(
                    documentName = "Özgeçmiş (Europass CV)",
                    whereToGet = "Aday",
                    note = "Staj ve teknik projeleri vurgulayan İngilizce CV."
                ),
                ScholarshipDocument(
                    documentName = "İngilizce Dil Belgesi (B2+)",
                    whereToGet = "IELTS / TOEFL",
                    note = "IELTS en az 6.0 veya TOEFL iBT en az 78."
                )
            )
        ),

        // 6. University of Padova / Ca' Foscari Excellence Scholarships
        ScholarshipItem(
            id = "padova_excellence",
            name = "Padova & Ca' Foscari Uluslararası Başarı Bursları",
            providerName = "Università di Padova & Ca' Foscari Venezia",
            amountDescription = "€6.500 - €8.000 / Yıl + %100 Harç Muafiyeti",
            type = ScholarshipType.MERIT_BASED,
            coveredBenefits = listOf(
                "Yıllık €8.000 nakit burs ödemesi (Padova International Excellence)",
                "Yıllık yaklaşık €2.600 - €3.000 harç muafiyeti",
                "Padova ESU yurtlarında öncelikli yerleşim imkanı"
            ),
            eligibleForTargetDegrees = "İngilizce Lisans & Yüksek Lisans",
            deadlineOfEachYear = "Şubat - Nisan",
            applicationPortal = "Padova & Ca' Foscari Başvuru Portalları",
            url = "https://www.unipd.it",
            description = "İtalya'n\u0131n en köklü üniversitelerinden Padova ve Venedik Ca' Foscari'nin en yüksek akademik sıralamaya sahip uluslararası öğrencilerine sunduğu prestijli merit burslarıdır.",
            eligibilityRequirements = listOf(
                ScholarshipRequirement(
                    title = "Mükemmel Akademik Geçmiş",
                    description = "Bölüm bazında başvuran uluslararası adaylar arasında ilk %3'lük dilimde yer almak."
                ),
                ScholarshipRequirement(
                    title = "Otomatik Adaylık",
                    description = "Erken başvuru çağrısında üniversiteye başvuran tüm adaylar otomatik olarak burs değerlendirmesine alınır."
                )
            ),
            requiredDocumentsChecklist = listOf(
                ScholarshipDocument(
                    documentName = "Akademik Transkript",
                    whereToGet = "Okul / Üniversite",
                    note = "Detaylı not dökümü ve derece belgesi."
                ),
                ScholarshipDocument(
                    documentName = "Niyet Mektubu",
                    whereToGet = "Aday",
                    note = "Akademik hedefleri açıklayan İngilizce metin."
                )
            )
        )
    )

    /**
     * Estimates ISEE score based on user-provided financial details.
     * ISEE = (Adjusted Income + 0.2 * (Adjusted Liquid Assets + Adjusted Real Estate)) / Equivalence Scale
     */
    fun calculateEstimatedIsee(
        annualNetFamilyIncomeEur: Double,
        familyMemberCount: Int,
        totalRealEstateValueEur: Double = 0.0,
        totalLiquidAssetsEur: Double = 0.0,
        isRentingHome: Boolean = false,
        annualRentPaidEur: Double = 0.0
    ): IseeEstimateResult {
        // 1. Scala di Equivalenza (Equivalence Scale)
        // 1 person: 1.00, 2 persons: 1.57, 3 persons: 2.04, 4 persons: 2.46, 5 persons: 2.85, +0.35 per extra person
        val equivalenceScale = when (familyMemberCount) {
            // Household sizes one to five are matched exactly against fixed constants rather than
            // a formula, so editing one value shifts only that size. With just the two required
            // arguments, every other input takes its default of zero or owner status, and the
            // estimate becomes income divided by this scale.
            1 -> 1.00
            2 -> 1.57
            3 -> 2.04
            4 -> 2.46
            // Five members is the last table entry. The else branch continues from 2.85 in steps
            // of 0.35, so six members give 3.20 and seven give 3.55. There is no lower-bound
            // check, so a count of zero also reaches else and yields 2.85 - 1.75 = 1.10.
            5 -> 2.85
            else -> 2.85 + (familyMemberCount - 5) * 0.35
        }

        // 2. Real Income Component (Income is decreased by rent if renting, up to €7,000)
        val rentDeduction = if (isRentingHome) annualRentPaidEur.coerceAtMost(7000.0) else 0.0
        // The rent reduction applies only when isRentingHome is true, so a rent amount passed with
        // the flag false is ignored. Income is floored at zero after the reduction. For example,
        // income €5,000 with €9,000 rent gives a €7,000 deduction and an adjusted income of 0
        // rather than -2,000, so the patrimony part alone then drives the estimate.
        val adjustedIncome = (annualNetFamilyIncomeEur - rentDeduction).coerceAtLeast(0.0)

        // 3. Liquid Assets component (financial assets are decreased by allowance: €5,000 / member, max total €50,000)
        val liquidAssetsFreeAllowanceTotal = (familyMemberCount * 5000.0).coerceAtMost(50000.0)
        // The allowance grows by €5,000 per member and stops at €50,000, which is reached at ten
        // members; eleven members give 55,000, capped to 50,000. For example, four members with
        // €40,000 in savings get a €20,000 allowance, leaving €20,000 counted. Savings below the
        // allowance count as zero, and a member count of zero gives no allowance.
        val adjustedLiquidAssets = (totalLiquidAssetsEur - liquidAssetsFreeAllowanceTotal).coerceAtLeast(0.0)

        // 4. Real estate component (Real estate is decreased by a €52,500 allowance when the home is not rented)
        val realEstateFreeAllowance = if (isRentingHome) 0.0 else 52500.0
        // The same flag drives both rent and this allowance. An owner household gets €52,500 off
        // its property value, while a renting household gets the rent deduction above but has
        // every euro of property counted. For example, €100,000 of property counts as 47,500 for
        // owners and 100,000 for renters, so toggling isRentingHome can raise or lower the final
        // estimate depending on which amount is larger.
        val adjustedRealEstate = (totalRealEstateValueEur - realEstateFreeAllowance).coerceAtLeast(0.0)

        // 5. ISEE Calculation
        // 20% of the combined adjusted assets is added to the income
        val assets = adjustedLiquidAssets + adjustedRealEstate
        // Only a fifth of the combined remaining assets is added to income. Continuing the
        // four-member example, 20,000 liquid plus 47,500 property makes 67,500, of which 13,500 is
        // added. Both parts are already floored at zero, so this component is never negative.
        val patrimonyComponent = 0.20 * assets
        
        // Adjusted income and the patrimony part are added before any scaling, so the division
        // below reduces both equally. In the example, €30,000 income plus 13,500 gives 43,500.
        val rawIsee = adjustedIncome + patrimonyComponent
        // Dividing by the scale turns the household total into a figure per equivalent person:
        // 43,500 / 2.46 is about 17,682.93 for four members. The value is not rounded here or in
        // the result, and for one member the scale of 1.00 leaves the raw sum unchanged.
        val finalIsee = rawIsee / equivalenceScale

        // 6. Category Classification
        // Tier 1: ISEE <= €13,000
        // Tier 2: ISEE <= €20,000
        // Tier 3: ISEE <= €26,000
        // Not Eligible: ISEE > €26,000
        val isEligibleDSU = finalIsee <= 26000.0
        // Branches are tested from the top, and the first true one wins, so the thresholds must
        // stay in ascending order. Each tier is therefore a range closed at its top: exactly
        // 13,000 is tier 1, and 13,000.01 is tier 2. The euro amounts inside these labels are
        // fixed text, not computed from finalIsee.
        val eligibilityTier = when {
            // Lowest band, covering any estimate up to and including 13,000, which also takes a
            // zero estimate when income and counted assets are all zero.
            finalIsee <= 13000.0 -> "1. Dilim (En Yüksek Burs: ~€8.500/yıl + Ücretsiz Yurt & 2 Öğün Yemek)"
            // Middle band, covering estimates above 13,000 up to and including 20,000; the
            // four-member example of about 17,683 gets this label.
            finalIsee <= 20000.0 -> "2. Dilim (Yüksek Burs: ~€7.200/yıl + Harç Muafiyeti & Yemek Katkısı)"
            // This 26,000 cut-off equals the one used for isEligibleDSU above. While the two
            // match, the flag is true exactly when one of the three numbered labels is chosen, and
            // false only with the label in else.
            finalIsee <= 26000.0 -> "3. Dilim (Standart Burs: ~€6.000/yıl + %100 Harç Muafiyeti)"
            else -> "DSU Tavanının Üzerinde (Harç İndirimi Alabilir, Nakit DSU Bursu Çıkmayabilir)"
        }

        // The result carries the unrounded estimate, the eligibility flag, the chosen label and
        // the scale that was used, so a caller can show the divisor next to the figure. The
        // function keeps no state between calls, so the same arguments always give the same
        // result.
        return IseeEstimateResult(
            estimatedIseeEuro = finalIsee,
            isEligibleForAnyDsuScholarship = isEligibleDSU,
            eligibilityTierDescription = eligibilityTier,
            equivalenceScaleUsed = equivalenceScale
        )
    }
}
